package app.targeting;

/**
 * Checks its waves for breaks every turn, as a steering part: the parts that attach one before
 * they register themselves see this turn's breaks when they steer.
 */
public interface BreakChecker extends Steerer {
	void checkBreaks();

	@Override
	default void steer(RobotControl control) {
		checkBreaks();
	}
}
