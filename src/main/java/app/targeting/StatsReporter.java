package app.targeting;

import robocode.DeathEvent;
import robocode.Event;
import robocode.RoundEndedEvent;

/**
 * Prints the round's figures when it ends.
 */
public final class StatsReporter implements RobotEventHandler {
	private final StatsTracker stats;
	private long turns = -1;

	public StatsReporter(StatsTracker stats) {
		this.stats = stats;
	}

	/**
	 * The round's end comes before the other events of its last turn, such as the hit that wins
	 * it: the figures are printed once that turn has fired, or at this robot's death, with the
	 * ticks so far.
	 */
	@Override
	public final void onEvent(Event e) {
		if (e instanceof RoundEndedEvent)
			turns = ((RoundEndedEvent) e).getTurns();
		else if (e instanceof DeathEvent) {
			if (turns < 0)
				turns = e.getTime();
			beforeExecute();
		}
	}

	@Override
	public final void beforeExecute() {
		if (turns >= 0)
			Log.logger.info("round {}: {} ticks, energy {}, {} shots, {} hits", stats.getRound() + 1,
				turns, stats.getEnergy(), stats.getShots(), stats.getHits());
		turns = -1;
	}
}
