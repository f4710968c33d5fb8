package app.targeting;

import robocode.DeathEvent;
import robocode.Event;
import robocode.RoundEndedEvent;

/**
 * Prints the round's figures when it ends.
 */
public final class StatsReporter implements RobotEventHandler {
	private final StatsTracker stats;
	private RoundEndedEvent ended;

	public StatsReporter(StatsTracker stats) {
		this.stats = stats;
	}

	/**
	 * The round's end comes before the other events of its last turn, such as the hit that wins
	 * it: the figures are printed once that turn has fired, or at this robot's death.
	 */
	@Override
	public final void onEvent(Event e) {
		if (e instanceof RoundEndedEvent)
			ended = (RoundEndedEvent) e;
		else if (e instanceof DeathEvent)
			beforeExecute();
	}

	@Override
	public final void beforeExecute() {
		if (ended != null)
			Log.logger.info("round {}: {} ticks, energy {}, {} shots, {} hits", stats.getRound() + 1,
				ended.getTurns(), stats.getEnergy(), stats.getShots(), stats.getHits());
		ended = null;
	}
}
