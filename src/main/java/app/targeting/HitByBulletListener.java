package app.targeting;

import robocode.HitByBulletEvent;

/**
 * A {@link BulletEventListener} whose methods do nothing by default.
 */
public interface HitByBulletListener extends BulletEventListener {

    /**
     * These empty defaults let implementers override only the callbacks they need.
     */
    @Override
    default void onHitByBullet(int enemyId, Shot wave, HitByBulletEvent event) {
    }

    @Override
    default void onWaveReached(Shot wave, int enemyId, long time) {
    }

    @Override
    default void onWaveBroken(Shot wave) {
    }
}
