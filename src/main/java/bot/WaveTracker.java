/*
 * Holds the waves added through addWave and reports each to its listener once its radius passes
 * the target point. The check runs in onRoundEnd, reset drops every wave, and onWave events are
 * ignored.
 */
package bot;

import java.util.Iterator;

public final class WaveTracker implements RobotEventAdapter, Resettable, WaveListener {

    private final Battlefield battle;
    private final WaveBreakListener listener;
    private final WaveList waves = new WaveListImpl();

    public WaveTracker(Battlefield battleField, WaveBreakListener listener) {
        this.battle = battleField;
        this.listener = listener;
    }

    public final void addWave(MoveState wave, Bullet bullet, MouseState target, Object data) {
        waves.add(new TrackedWave(wave, bullet, target, data, (byte) 0));
    }

    @Override
    public final void reset() {
        waves.clear();
    }

    @Override
    public final void onWave(int shooterId, int targetId, Wave wave) {
        // The waves this tracker follows come through addWave.
    }

    @Override
    public final void onRoundEnd() {
        for (Iterator<TrackedWave> iterator = waves.iterator(); iterator.hasNext(); ) {
            TrackedWave wave = iterator.next();
            MoveState source = wave.source;
            Bullet bullet = wave.shot;
            MouseState center = source.getState().getPosition();
            // Radius one tick ahead: at speed 11, a wave fired 10 ticks ago gives 121.
            double radius = wave.bulletSpeed * (battle.getTime() - bullet.time()) + wave.bulletSpeed;
            double distance = Geometry.distance(center, wave.target);
            if (radius >= 0 && radius * radius > distance * distance) {
                // Removing through the iterator before notifying means each wave is reported once
                // and the loop stays valid.
                iterator.remove();
                listener.onWaveBreak(new WaveBreak(bullet, wave.source, wave.payload));
            }
        }
    }
}
