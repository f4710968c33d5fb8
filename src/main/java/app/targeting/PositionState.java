/*
 * A mutable snapshot of a robot's time, position, heading and velocity that can be moved forward
 * one tick at a time under a `MotionCommand`.
 */
package app.targeting;

public final class PositionState implements MutableMotionState {
	private long time;
	private final MutablePoint location = new MutablePoint();
	private double heading;
	private double speed;

	public PositionState() {}

	public PositionState(MotionState source) {
		this.copyFrom(source);
	}

	public final long getTime() {
		return this.time;
	}

	public final Position getPosition() {
		return this.location;
	}

	public final double getHeading() {
		return this.heading;
	}

	public final double getVelocity() {
		return this.speed;
	}

	public final void set(long time, Position location, double heading, double speed) {
		this.time = time;
		this.location.set(location);
		this.heading = heading;
		this.speed = speed;
	}

	public final void advance(MotionCommand command) {
		// Time always advances by one tick, even when nothing else changes.
		this.time++;

		// A robot that is standing still and has no command keeps its heading and position.
		if (this.speed == 0 && command == MotionCommand.NONE) return;

		// The heading is updated first, using the old speed, because the turn limit depends on
		// speed. Speed is updated next, and the position then moves along the new heading at the
		// new speed. Changing this order changes the predicted path.
		this.heading = Physics.nextHeading(this.heading, command.turn,
				this.speed);
		this.speed = Physics.nextVelocity(this.speed, command.distance,
				command.maxVelocity);
		this.location.moveAlong(this.heading, this.speed);
	}
}
