package app.targeting;

/**
 * Read side of MotionControl; turn flags reset every status event.
 */
public interface MotionQuery {
	boolean isBodyTurnDone();
	boolean isGunTurnDone();
	double getRadarTurnRemaining();
	MotionCommand getMotionState();
}
