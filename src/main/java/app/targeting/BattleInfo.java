package app.targeting;

/**
 * What the parts read of the battle. Some parts ask under other names; those names lead to the
 * same readings.
 */
public interface BattleInfo {
	EnemySet getEnemies();

	int getRound();

	long getTime();

	/**
	 * The opponents left.
	 */
	int getRobotCount();

	double getGunCoolingRate();

	TrackedWave getRobot(int id);

	String getName(int id);

	/**
	 * The ids of the robots alive at tick.
	 */
	IdSet getIdsAt(long tick);

	/**
	 * Every robot with a state this round, this robot included.
	 */
	Iterable trackedRobots();

	ScanState latestState(int id);

	ScanState stateAt(int id, long time);

	StateRecord recordAt(int id, long time);

	Battlefield getBattlefield();

	default Battlefield getField() {
		return getBattlefield();
	}

	default int getOthers() {
		return getRobotCount();
	}

	/**
	 * The number of opponents when it is asked at the start of the battle.
	 */
	default int getMode() {
		return getRobotCount();
	}

	default Snapshot snapshotOf(int id) {
		return getRobot(id);
	}

	default TrackedWave waveById(int id) {
		return getRobot(id);
	}

	default TrackedWave getEnemy(int id) {
		return getRobot(id);
	}

	default TrackedWave getSelf() {
		return getRobot(0);
	}

	default String nameOf(int id) {
		return getName(id);
	}
}
