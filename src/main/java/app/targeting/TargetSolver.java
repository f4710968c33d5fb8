package app.targeting;

/**
 * When each enemy's gun is next cool.
 */
public interface TargetSolver {
	long fireTime(int enemyId);
}
