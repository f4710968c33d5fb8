/*
 * Turns fire and wave-hit notifications into updates on the owning EnemyWaveSystem. onFire points
 * the firing robot's wave cursor at the new shot, then tells each fire-source listener where the
 * robot stood at the fire time. onWaveHit marks the wave as hit and passes it on to every wave-hit
 * listener.
 */
package bot;

final class EnemyFireTracker implements FireEventListener {

    private EnemyWaveSystem owner;

    EnemyFireTracker(EnemyWaveSystem owner) {
        this.owner = owner;
    }

    @Override
    public final void onFire(int index, long time, double power) {
        WaveManager waves = owner.waves;
        WaveCursor x = waves.cursorByIndex.apply(index);
        // If the cursor's wave has not escaped by the new fire time, it is cancelled before its
        // cursor fields are overwritten, so no stale wave stays attached.
        if (waves.getEscapeTime(x) >= time) {
            WaveManager.releaseWave(x);
        }
        x.time = time;
        x.power = power;
        x.hitTime = time;
        x.hitPower = power;

        FireSourceTracker tracker = owner.fireSources;
        PositionRecord position = tracker.robotTable.positionAt(index, time);
        BasicFireSource source =
                new BasicFireSource(index, time, power);
        MouseState mouse = position.position();
        for (FireSourceListener2 listener : (Iterable<FireSourceListener2>) tracker.listeners()) {
            listener.onEnemyFireSource(source, mouse);
        }
    }

    @Override
    public final void onWaveHit(WaveView2 x, int index, long time) {
        HitManager hits = owner.hits;
        ((MutableWaveView) x).markHit(index);
        for (WaveHitListener listener : (Iterable<WaveHitListener>) hits.listeners()) {
            // Each listener runs on its own: an exception is logged and the remaining listeners
            // still get the hit.
            try {
                listener.onWaveHit(x, index, time);
            } catch (Throwable e) {
                Logs.log.error(e);
            }
        }
    }
}
