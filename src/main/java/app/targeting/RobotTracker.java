package app.targeting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

import robocode.RobotStatus;
import robocode.ScannedRobotEvent;
import robocode.StatusEvent;

/**
 * The records of all robots, this robot at id 0, and the ids alive at each tick.
 */
public final class RobotTracker implements RobotEventHandler, RobotSource {
	final IntFunction records;
	final IdSet aliveIds = new IdSetImpl();
	private final int count;
	private final ListTimeline aliveHistory = new ListTimeline(1000);

	public RobotTracker(Host host, int count) {
		this.records = ActionPool.create(host, RobotRecord::new);
		this.count = count;
	}

	/**
	 * The ids alive at one tick.
	 */
	private static final class AliveIds implements TimedEntry {
		private final long time;
		private final IdSet ids;

		AliveIds(long time, IdSet ids) {
			this.time = time;
			this.ids = ids;
		}

		@Override
		public long getTime() {
			return time;
		}
	}

	public final RobotRecord get(int id) {
		return (RobotRecord) records.apply(id);
	}

	@Override
	public final void afterStatus(StatusEvent e) {
		RobotStatus status = e.getStatus();
		if (status.getTime() == 0) {
			aliveIds.clear();
			aliveHistory.clear();
		}
		record(0, new ScanState(0, status.getTime(), status.getEnergy(), new Vector2(status.getX(), status.getY()),
			status.getHeadingRadians(), status.getVelocity()));
	}

	/**
	 * Stores what a scan saw, placed from this robot's latest position.
	 */
	final void onScan(int id, ScannedRobotEvent e) {
		ScanState self = get(0).getState();
		Vector2 position = Geometry.project(self.getPosition(), self.getHeading() + e.getBearingRadians(), e.getDistance());
		record(id, new ScanState(id, e.getTime(), e.getEnergy(), position, e.getHeadingRadians(), e.getVelocity()));
	}

	private void record(int id, ScanState state) {
		RobotRecord record = get(id);
		if (!record.alive)
			return;
		record.add(state);
		aliveIds.add(id);
	}

	/**
	 * Keeps the ids alive once the scans of the tick are in.
	 */
	@Override
	public final void afterScans() {
		aliveHistory.add(new AliveIds(get(0).getTime(), new IdArraySet(aliveIds)));
	}

	public final IdSet getIdsAt(long tick) {
		if (aliveHistory.size() == 0)
			return new IdArraySet(aliveIds);
		AliveIds entry = (AliveIds) aliveHistory.getAt(tick);
		return entry.getTime() <= tick ? entry.ids : new IdArraySet(aliveIds);
	}

	@Override
	public final Iterable trackedRobots() {
		return alive(0);
	}

	/**
	 * The enemies alive with a stored state, in id order.
	 */
	public final Iterable activeRobots() {
		return alive(1);
	}

	/**
	 * The robots from id on that are alive with a stored state, in id order.
	 */
	private List alive(int from) {
		List list = new ArrayList();
		for (int id = from; id < count; id++) {
			RobotRecord record = get(id);
			if (record.latest != null && record.alive)
				list.add(record);
		}
		return list;
	}

	public final ScanState latestState(int id) {
		return get(id).getState();
	}
}
