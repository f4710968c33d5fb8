package app.targeting;

import robocode.BattleEndedEvent;
import robocode.Event;
import robocode.RoundEndedEvent;

/**
 * Adds up the shots and hits of every round and prints the battle's hit rate at its end.
 */
public final class Metrics implements RobotEventHandler {
	private final StatsTracker stats;
	private int shots;
	private int hits;

	public Metrics(StatsTracker stats) {
		this.stats = stats;
	}

	@Override
	public final void onEvent(Event e) {
		if (e instanceof RoundEndedEvent) {
			shots += stats.getShots();
			hits += stats.getHits();
		} else if (e instanceof BattleEndedEvent) {
			Log.logger.info("hit rate {} of {} shots = {}%", hits, shots, shots == 0 ? 0 : 100 * hits / shots);
		}
	}
}
