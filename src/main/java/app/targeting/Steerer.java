package app.targeting;

/**
 * Called every turn with the robot's controls.
 */
public interface Steerer extends Listener {
	void steer(RobotControl control);
}
