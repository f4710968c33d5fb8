package app.targeting;

/**
 * One turn of movement: sets the body turn, the move and the speed cap.
 */
public interface Step {
	void step(RobotControl control);
}
