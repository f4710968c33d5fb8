/*
 * Launches and maintains enemy waves from per-robot WaveCursors. At turn start, each living enemy
 * whose previous wave has escaped by the next tick gets a new in-transit wave. That wave starts
 * from the enemy's position at that tick, with power capped by its energy. At turn end, each
 * unfinished wave's source moves to the robot's recorded position at its fire time once state for
 * that time exists. Break notifications reach WaveListeners through WaveBreakListener.
 */
package bot;

import java.util.Collection;
import java.util.function.Function;
import java.util.function.IntFunction;

public final class WaveManager extends ListenerRegistry implements PaintListener, RoundLifecycle, TimeLookup, WaveSource2, WaveIterableSource {

    public final IntFunction<WaveCursor> cursorByIndex;
    private final RobotState robotState;
    private final WaveTracker tracker;

    public WaveManager(ComponentRegistry r, RobotState robotState) {
        super(WaveListener.class);
        this.cursorByIndex = (IntFunction<WaveCursor>) r.register(Factory.perRobot(r, WaveCursor::new));
        this.robotState = robotState;
        this.tracker = WaveTrackers.create(
                r,
                this.robotState,
                new WaveBreakListener(this),
                (Function<Wave3, WaveCursorBase>) wave -> new WaveCursorBase(wave)
        );
    }

    @Override
    public final long timeOf(int index) {
        WaveCursor x = cursorByIndex.apply(index);
        return WaveTiming.passTime(x.time, x.power, robotState.arena());
    }

    @Override
    public final Iterable liveWaves() {
        return this.tracker.liveWaves();
    }

    @Override
    public final void onTurnStart() {
        for (MoveState enemy : (Iterable<MoveState>) robotState.enemies()) {
            if (enemy.energy() > 0) {
                int index = enemy.index();
                WaveCursor x = cursorByIndex.apply(index);
                long escapeTime = getEscapeTime(x);
                long time = robotState.time() + 1;

                // Once the previous wave has escaped, a wave is assumed in flight from the next
                // tick. For example, escape time 40 with the current time 39 gives time 40 and a
                // launch.
                if (escapeTime <= time) {
                    HitInfo hit = robotState.stateAt(x.index, time);
                    // The cursor's power is capped by the enemy's energy at that tick.
                    double power = Math.min(x.power, hit.energy());
                    x.hitTime = time;
                    x.hitPower = power;
                    PositionRecord pos = robotState.positionAt(x.index, time);
                    BasicFireSource inTransitWave = new BasicFireSource(x.index, time, power);
                    TrackedWave wave = (TrackedWave) tracker.launch(inTransitWave, pos.position());
                    x.wave = wave;
                    WaveCursorBase l = (WaveCursorBase) (wave.data());
                    // Storing the state time lets onTurnEnd tell when newer state for the fire
                    // time arrives.
                    l.lastTime = hit.time();
                }
            }
        }
    }

    @Override
    public final void onTurnEnd() {
        for (TrackedWave wave : (Collection<TrackedWave>) tracker.waves()) {
            if (wave.isDone()) {
                continue;
            }

            WaveCursorBase l = (WaveCursorBase) wave.data();
            int index = wave.index();
            long time = wave.fireTime();
            HitInfo hit;
            // Updates only while the stored state predates the fire time and the robot's state now
            // reaches it. Afterwards lastTime is at or past the fire time, so the source moves
            // once.
            if (l.lastTime < time && (hit = robotState.stateAt(index, time)).time() >= time) {
                l.lastTime = hit.time();
                PositionRecord pos = robotState.positionAt(index, time);
                MouseState mouse = pos.position();
                wave.setSource(mouse);
                l.source = mouse;
            }
        }
    }

    public static void releaseWave(WaveCursor x) {
        final TrackedWave wave = x.wave;
        // A cursor without a wave is left as it is; clearing the field stops a second call from
        // cancelling again.
        if (wave != null) {
            wave.cancel();
            x.wave = null;
        }
    }

    public final long getEscapeTime(WaveCursor x) {
        // Uses the launched wave's time and power, not the latest fire event's.
        return WaveTiming.passTime(x.hitTime, x.hitPower, robotState.arena());
    }

    @Override
    public final void onPaint(Painter g) {
    }
}
