package app.targeting;

/**
 * One robot: its id, whether it is alive, its latest state and the history of its states.
 */
public final class RobotRecord implements TrackedWave, Resettable {
	final int id;
	boolean alive;
	ScanState latest;
	final History history = new History();

	RobotRecord(int id) {
		this.id = id;
	}

	/**
	 * The stored states in time order.
	 */
	static final class History {
		final ListTimeline timeline = new ListTimeline(1000);
	}

	@Override
	public final void reset() {
		history.timeline.clear();
		latest = null;
		alive = true;
	}

	final void add(ScanState state) {
		history.timeline.add(state);
		latest = state;
	}

	@Override
	public final ScanState getState() {
		return latest == null ? BattleState.NULL_STATE : latest;
	}

	@Override
	public final int getId() {
		return id;
	}

	@Override
	public final boolean isDead() {
		return !alive;
	}

	@Override
	public final String toString() {
		return "#" + id;
	}
}
