package app.targeting;

import robocode.Event;
import robocode.RoundEndedEvent;

/**
 * Prints the round's figures when it ends.
 */
public final class StatsReporter implements RobotEventHandler {
	private final StatsTracker stats;

	public StatsReporter(StatsTracker stats) {
		this.stats = stats;
	}

	@Override
	public final void onEvent(Event e) {
		if (e instanceof RoundEndedEvent)
			Log.logger.info("round {}: {} ticks, energy {}, {} shots, {} hits", stats.getRound() + 1,
				((RoundEndedEvent) e).getTurns(), stats.getEnergy(), stats.getShots(), stats.getHits());
	}
}
