/*
 * A motion state whose time, position, heading and speed are overwritten in place.
 */
package app.targeting;

public interface MutableMotionState extends MotionState {
	void set(long time, Position location, double heading, double speed);

	/**
	 * Takes a one-time copy of the source's four values through set.
	 */
	default void copyFrom(MotionState source) {
		set(source.getTime(), source.getPosition(), source.getHeading(), source.getVelocity());
	}
}
