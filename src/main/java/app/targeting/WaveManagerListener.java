package app.targeting;

/**
 * Receives the results of wave matching.
 */
public interface WaveManagerListener extends Listener {

    /**
     * Reports a matched shot.
     * 
     * @param candidate the matched shot
     * @param victimId the robot the shot hit
     * @param earliest the earliest time of the match
     */
    void onShotHit(final Shot candidate, final int victimId, final long earliest);

    /**
     * Reports a decision.
     * 
     * @param shooterId the enemy index
     * @param earliest the time of the decision
     * @param shift the decided value
     */
    void onWaveDecided(final int shooterId, final long earliest, final double shift);
}
