package app.targeting;

public interface RobotSource {
	/**
	 * Every robot with a stored state this round, this robot included.
	 */
	Iterable trackedRobots();
}
