package app.targeting;

import robocode.RobotStatus;
import robocode.StatusEvent;

/**
 * The round, the time and the number of opponents left, from each status; and the enemies seen
 * this round.
 */
public final class RoundTracker implements RobotEventHandler, RoundAware, TimeSource {
	final EnemySet enemySet = new IdSetImpl();
	private int round;
	private long time;
	private int robotCount;

	public RoundTracker(int others) {
		this.robotCount = others;
	}

	@Override
	public final void onNewRound() {
		enemySet.clear();
	}

	@Override
	public final void onStatus(StatusEvent e) {
		RobotStatus status = e.getStatus();
		round = status.getRoundNum();
		time = status.getTime();
		robotCount = status.getOthers();
	}

	public final int getRound() {
		return round;
	}

	@Override
	public final long getTime() {
		return time;
	}

	public final int getRobotCount() {
		return robotCount;
	}
}
