package app.targeting;

import robocode.Rules;

/**
 * What the robot was told to do this turn: the body turn and distance left, and the speed cap.
 */
public final class MotionCommand {
	public static final MotionCommand NONE = new MotionCommand(0.0, 0.0, Rules.MAX_VELOCITY);

	public final double turn;
	public final double distance;
	public final double maxVelocity;

	public MotionCommand(double turn, double distance, double maxVelocity) {
		this.turn = turn;
		this.distance = distance;
		this.maxVelocity = maxVelocity;
	}
}
