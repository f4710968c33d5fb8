package app.targeting;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Function;

import robocode.BulletHitBulletEvent;
import robocode.HitByBulletEvent;

/**
 * Tracks real waves and matches bullet events to them.
 */
public final class WaveGun3 extends EventSubscriber implements BulletListener, Lifecycle {

    /**
     * The hit-bullet events that were not matched to a wave.
     */
    public final Queue hitBulletEvents = new ArrayDeque();
    /**
     * The hit-by-bullet events that were not matched to a wave.
     */
    public final Queue hitByBulletEvents = new ArrayDeque();
    /**
     * Provides access to the battle state.
     */
    public final BattleState context;
    /**
     * The real waves tracked by this instance.
     */
    public final WaveRegistry waves;

    /**
     * Creates a new instance of this type.
     * 
     * @param host the host of this component
     * @param context provides access to the battle state
     */
    public WaveGun3(final Host host, final BattleState context) {
        // Listeners are kept as BulletEventListener; both notify methods cast listeners() to that
        // type.
        super(BulletEventListener.class);
        this.context = context;
        // Each registry entry holds a BulletWave; when the registry fires the handler, listeners
        // get onWaveBroken for it.
        this.waves = WaveRegistries.create(host, context, new WaveGunHandler(this),
                (Function<WaveData, BulletWave>) BulletWave::new);
    }

    /**
     * Clears the log of unmatched hit-by-bullet and hit-bullet events.
     */
    @Override
    public final void onReset() {
        // Only the two unmatched queues are emptied; the waves registry is left as it is.
        this.hitBulletEvents.clear();
        this.hitByBulletEvents.clear();
    }

    /**
     * Adds a wave for the specified robot.
     * 
     * @param robot the robot state
     * @param source the location where the wave originated
     */
    public final void addWave(final RobotState robot, final Position source) {
        this.waves.add(robot, source);
    }

    /**
     * Tries to match a hit-bullet event to a wave, or keeps it for later.
     * 
     * @param enemyId the enemy index
     * @param event the hit-bullet event
     */
    @Override
    public final void onBulletHitBullet(final int enemyId, final BulletHitBulletEvent event) {
        // An unmatched event is queued with its enemy index; within this class the queues are only
        // cleared, in onReset.
        if (!this.matchHitBullet(enemyId, event)) {
            this.hitBulletEvents.add(new IndexedEvent(enemyId, event));
        }
    }

    /**
     * Tries to match a hit-by-bullet event to a wave, or keeps it for later.
     * 
     * @param enemyId the enemy ID
     * @param event the hit-by-bullet event
     */
    @Override
    public final void onHitByBullet(final int enemyId, final HitByBulletEvent event) {
        if (!this.matchHitByBullet(enemyId, event)) {
            this.hitByBulletEvents.add(new IndexedEvent(enemyId, event));
        }
    }

    /**
     * Updates the representation of a real wave.
     * 
     * @param enemyId the enemy index
     * @param event the hit-bullet event
     * @return {@code true} if a matching wave was found
     */
    public final boolean matchHitBullet(final int enemyId, final BulletHitBulletEvent event) {
        final WaveRecord wave;
        // The lookup uses the enemy bullet that was hit, not our own bullet; a match stores our
        // bullet, which also ends the wave's activity.
        if ((wave = WaveMatcher.find(this.waves, enemyId, event.getHitBullet(),
                event.getTime())) != null) {
            final BulletWave real = (BulletWave) wave.getValue();
            real.setBullet(event.getBullet());
            return true;
        }
        return false;
    }

    /**
     * Updates the representation of a real wave.
     * 
     * @param enemyId the enemy index
     * @param event the hit-by-bullet event
     * @return {@code true} if a matching wave was found
     */
    public final boolean matchHitByBullet(final int enemyId, final HitByBulletEvent event) {
        final WaveRecord entry;
        if ((entry = WaveMatcher.find(this.waves, enemyId, event.getBullet(),
                event.getTime())) != null) {
            if (this.context.getSelf().getEnergy() <= 0.0) {
                // Only evaluated; the log entry using these values is disabled.
                this.context.getTime();
                this.context.nameOf(enemyId);
            }
            final BulletWave wave = (BulletWave) entry.getValue();
            // Hit index 0 ends the wave's activity before any listener sees it.
            wave.setHitIndex(0);
            // Listeners are notified only after the wave has been updated.
            this.notifyHitByBullet(enemyId, wave, event);
            return true;
        }
        return false;
    }

    /**
     * Sends a hit-by-bullet event to all listeners.
     * 
     * @param enemyId the enemy index
     * @param wave the wave that hit the body
     * @param event the hit-by-bullet event
     */
    private void notifyHitByBullet(final int enemyId, final BulletWave wave, final HitByBulletEvent event) {
        for (final BulletEventListener target : (Iterable<BulletEventListener>) this.listeners()) {
            // A failing listener is logged and the remaining listeners are still notified.
            try {
                target.onHitByBullet(enemyId, wave, event);
            } catch (final Throwable error) {
                Logger.log.error(error);
            }
        }
    }

    /**
     * Reports a broken wave to all listeners of the given instance.
     * 
     * @param gun the instance whose listeners are notified
     * @param wave the broken wave
     */
    static void notifyWaveBroken(final WaveGun3 gun, final BulletWave wave) {
        for (final BulletEventListener target : (Iterable<BulletEventListener>) gun.listeners()) {
            // Unlike notifyHitByBullet, an exception here propagates and the remaining listeners
            // are skipped.
            target.onWaveBroken(wave);
        }
    }

}
