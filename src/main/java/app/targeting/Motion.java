package app.targeting;

import robocode.Rules;

/**
 * The commands of the two movements the search plays forward, orbiting a point and going to a
 * point, and where a robot will be next tick.
 */
public final class Motion {
	// The orbit turns away from the point when nearer than this and toward it when farther.
	private static final double PREFERRED_DISTANCE = 500.0;
	// Reset every tick, so the robot never slows down to stop at its end.
	private static final double ORBIT_MOVE = 100.0;

	private Motion() {
	}

	/**
	 * The next position when the robot keeps its heading and speed.
	 */
	public static Position advance(Snapshot current) {
		return Geometry.project(current.getPosition(), current.getHeading(), current.getVelocity());
	}

	/**
	 * Moves at right angles to center in direction, turned away from center when nearer than the
	 * preferred distance (at most 45 degrees more), toward it when farther (at most 9 degrees
	 * less), and turned further off the walls.
	 */
	static MotionCommand orbit(MotionState state, Position center, int direction, Battlefield field) {
		Position position = state.getPosition();
		double factor = MathUtil.clamp(0.9, PREFERRED_DISTANCE / Geometry.distance(position, center), 1.5);
		double angle = Geometry.bearing(position, center) - factor * direction * Math.PI / 2.0;
		return steer(state, Projections.smooth(position, angle, direction, field), ORBIT_MOVE);
	}

	/**
	 * Goes straight to destination and stops there.
	 */
	static MotionCommand goTo(MotionState state, Position destination) {
		Position position = state.getPosition();
		double distance = Geometry.distance(position, destination);
		if (distance < 1.0)
			return new MotionCommand(0.0, 0.0, Rules.MAX_VELOCITY);
		return steer(state, Geometry.bearing(position, destination), distance);
	}

	/**
	 * Drives toward angle with the front or the back, whichever needs the smaller turn.
	 */
	private static MotionCommand steer(MotionState state, double angle, double distance) {
		double turn = Geometry.normalize(angle - state.getHeading());
		if (Math.abs(turn) > Math.PI / 2.0)
			return new MotionCommand(Geometry.normalize(turn + Math.PI), -distance, Rules.MAX_VELOCITY);
		return new MotionCommand(turn, distance, Rules.MAX_VELOCITY);
	}
}
