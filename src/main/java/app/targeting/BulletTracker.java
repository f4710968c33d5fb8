package app.targeting;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import robocode.Bullet;
import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;

/**
 * Tracks fired bullets and their outcomes.
 */
public final class BulletTracker implements BulletListener, BulletMissedListener, Subscriber {

    /**
     * Indexes bullet information by bullet instance.
     */
    private final Map waveByBullet;

    /**
     * The waves tracked by this instance.
     */
    private final WaveRegistry waves;

    /**
     * Provides access to the battle state.
     */
    private final BattleState context;

    /**
     * Creates a new instance of this type.
     * 
     * @param host the host of this component
     * @param state provides access to the battle state
     */
    public BulletTracker(final Host host, final BattleState state) {
        // Keyed by robocode Bullet instances; this class only adds entries.
        this.waveByBullet = new HashMap();
        this.context = state;
        // The handler takes no action, so registry callbacks change nothing in this class.
        this.waves = WaveRegistries.create(host, state, new BulletTrackerHandler(this),
                (Function<WaveData, BulletInfo>) BulletInfo::new);
    }

    /**
     * Marks the bullet as missed.
     * 
     * @param event the bullet-missed event
     */
    @Override
    public final void onBulletMissed(final BulletMissedEvent event) {
        final BulletInfo wave;
        // Bullets that were never tracked here are ignored.
        if ((wave = (BulletInfo) this.waveByBullet.get(event.getBullet())) != null) {
            wave.missed = true;
            wave.active = false;
        }
    }

    /**
     * Records the bullet that was hit by the tracked bullet.
     * 
     * @param enemyId the enemy index
     * @param event the bullet-hit-bullet event
     */
    @Override
    public final void onBulletHitBullet(final int enemyId, final BulletHitBulletEvent event) {
        final BulletInfo wavePoint;
        // The key is our bullet; the enemy bullet it struck is stored.
        if ((wavePoint = (BulletInfo) this.waveByBullet.get(event.getBullet())) != null) {
            wavePoint.hitBullet = event.getHitBullet();
            wavePoint.active = false;
        }
    }

    /**
     * Records the index of the robot hit by the tracked bullet.
     * 
     * @param enemyId the enemy index
     * @param event the bullet-hit event
     */
    @Override
    public final void onBulletHit(final int enemyId, final BulletHitEvent event) {
        final BulletInfo wavePoint;
        if ((wavePoint = (BulletInfo) this.waveByBullet.get(event.getBullet())) != null) {
            // The enemy index comes from the caller, not from the event.
            wavePoint.hitIndex = enemyId;
            wavePoint.active = false;
        }
    }

    /**
     * Tracks the specified bullet.
     * 
     * @param robot the robot state at the time the bullet was fired
     * @param source the location where the bullet was fired
     * @param bullet the bullet to track
     */
    @Override
    public final void trackBullet(final RobotState robot, final Position source, final Bullet bullet) {
        // The wave is registered before the bullet is indexed; tracking the same bullet twice
        // replaces its map entry with the newer BulletInfo.
        final WaveRecord wave = (WaveRecord) this.waves.add(robot, source);
        final BulletInfo wavePoint = (BulletInfo) wave.getValue();
        wavePoint.bullet = bullet;
        this.waveByBullet.put(bullet, wavePoint);
    }

}
