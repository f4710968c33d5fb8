package app.targeting;

import robocode.BattleEndedEvent;
import robocode.DeathEvent;
import robocode.Event;
import robocode.RoundEndedEvent;

/**
 * Adds up the shots and hits of every round and prints the battle's hit rate at its end.
 */
public final class Metrics implements RobotEventHandler {
	private final StatsTracker stats;
	private int shots;
	private int hits;
	private boolean roundEnded;
	private boolean battleEnded;

	public Metrics(StatsTracker stats) {
		this.stats = stats;
	}

	/**
	 * The round's and the battle's end come before the other events of the last turn, such as the
	 * hit that wins the round: the round is added up once that turn has fired, or at this robot's
	 * death. A dead robot gets no more turns, so a battle's end after its death is printed at once.
	 */
	@Override
	public final void onEvent(Event e) {
		if (e instanceof RoundEndedEvent) {
			roundEnded = true;
		} else if (e instanceof BattleEndedEvent) {
			battleEnded = true;
			if (!roundEnded)
				beforeExecute();
		} else if (e instanceof DeathEvent) {
			roundEnded = true;
			beforeExecute();
		}
	}

	@Override
	public final void beforeExecute() {
		if (roundEnded) {
			shots += stats.getShots();
			hits += stats.getHits();
		}
		if (battleEnded)
			Log.logger.info("hit rate {} of {} shots = {}%", hits, shots, shots == 0 ? 0 : 100 * hits / shots);
		roundEnded = false;
		battleEnded = false;
	}
}
