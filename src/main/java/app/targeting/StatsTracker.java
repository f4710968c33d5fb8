package app.targeting;

public interface StatsTracker extends Clock {
	/**
	 * The bullets fired and the bullets that hit, this round.
	 */
	int getShots();

	int getHits();
}
