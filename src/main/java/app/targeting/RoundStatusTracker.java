/*
 * Raises an over flag on this robot's death, its win or the end of the round, and clears it only
 * when a new round starts.
 */
package app.targeting;

import robocode.DeathEvent;
import robocode.Event;
import robocode.RoundEndedEvent;
import robocode.WinEvent;

/**
 * Whether this robot's round is over.
 */
public final class RoundStatusTracker implements RoundStatus, RobotEventHandler, RoundAware {
	private final StatsTracker stats;
	private boolean over;

	public RoundStatusTracker(StatsTracker stats) {
		this.stats = stats;
	}

	@Override
	public final void onNewRound() {
		over = false;
	}

	@Override
	public final void onEvent(Event e) {
		if (e instanceof DeathEvent || e instanceof WinEvent || e instanceof RoundEndedEvent) {
			// Only the first ending event of a round is logged; later ones in the same round keep
			// the flag set silently.
			if (!over)
				Log.logger.info("round {} over at {}: {}", stats.getRound() + 1, e.getTime(), e.getClass().getSimpleName());
			over = true;
		}
	}

	@Override
	public final boolean isOver() {
		return over;
	}
}
