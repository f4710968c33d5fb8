package app.targeting;

/**
 * A fired bullet as BulletTracker follows it.
 */
public interface BulletView {
	RobotState getRobot();

	Position getPosition();

	boolean isActive();
}
