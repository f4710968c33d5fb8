package app.targeting;

/**
 * Where a robot is at a tick and how it moves.
 */
public interface MotionState {
	long getTime();

	Position getPosition();

	double getHeading();

	double getVelocity();
}
