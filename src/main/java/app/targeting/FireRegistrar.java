package app.targeting;

/**
 * Receives the robot control to hook firing into.
 */
public interface FireRegistrar {
	void register(RobotControl control);
}
