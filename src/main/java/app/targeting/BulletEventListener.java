package app.targeting;

import robocode.HitByBulletEvent;

/**
 * Receives events about real waves.
 */
public interface BulletEventListener extends Listener {

    /**
     * Receives a hit-by-bullet event.
     * 
     * @param enemyId the enemy index
     * @param wave the matched wave
     * @param event the hit-by-bullet event
     */
    void onHitByBullet(int enemyId, Shot wave, HitByBulletEvent event);

    /**
     * Receives a reached-wave event.
     * 
     * @param wave the wave
     * @param enemyId the enemy index
     * @param endTime the time of the event
     */
    void onWaveReached(Shot wave, int enemyId, long endTime);

    /**
     * Reports a broken wave.
     * 
     * @param wave the broken wave to report
     */
    void onWaveBroken(Shot wave);
}
