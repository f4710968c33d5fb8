/*
 * Read-only view of the turns issued this tick and of the pending body motion.
 */
package app.targeting;

public interface MotionQuery {
	boolean isBodyTurnSet();
	boolean isGunTurnSet();
	double getRadarTurnRemaining();
	MotionCommand getCommand();
}
