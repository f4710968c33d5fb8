/*
 * Adds up damage taken from enemy bullets in two tallies. One is computed from each hit event's
 * bullet power through Bounds.damage. The other is the damage reported by the wave matched to that
 * hit.
 */
package bot;

import robocode.HitByBulletEvent;

public final class DamageTracker implements RoundLifecycle, BulletWaveListener, RobotEventAdapter2 {

    private double bulletDamage;
    private double waveDamage;

    public DamageTracker() {
        bulletDamage = 0;
        waveDamage = 0;
    }

    @Override
    public final void onHitByBullet(HitByBulletEvent event) {
        bulletDamage += Bounds.damage(event.getPower());
    }

    @Override
    public final void onStatsReport() {
    }

    @Override
    public final void onHitByBulletWave(int botId, WaveView2 wave, HitByBulletEvent event) {
        waveDamage += wave.damage();
    }
}
