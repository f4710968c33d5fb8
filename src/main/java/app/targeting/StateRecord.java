package app.targeting;

/**
 * A robot's state at a tick, stored or interpolated.
 */
public interface StateRecord extends MotionState {
	double getEnergy();
}
