/*
 * Movement strategy that plans around predicted waves. When the source supplier asks for an
 * update, configure builds a fresh WaveHit from the current source. It then follows the supplier's
 * plan for the best leaf of the current result. Painting drains the remaining results of the
 * latest search. The first tick of the first round also runs a timed warm-up.
 */
package bot;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class SurfGun implements RoundLifecycle, SurfStrategy {

    private final RobotState robot;
    private final Battlefield battlefield;
    private final WaveSourceSupplier sourceSupplier;
    private final Supplier waveFactory;
    private WaveHit current;
    private WaveIterator iterator;

    public SurfGun(RobotState robot, WaveSourceSupplier sourceSupplier, Supplier waveFactory) {
        this.robot = robot;
        this.battlefield = robot.self();
        this.sourceSupplier = sourceSupplier;
        this.waveFactory = waveFactory;
    }

    @Override
    public final void onRoundStart() {
        current = null;
    }

    @Override
    public final void configure(MotionController cmd) {
        if (robot.round() == 0 && robot.time() == 0L) {
            // warm up the surf prediction on the very first tick
            long t0 = System.nanoTime();
            // Warm-up results are thrown away and current is left alone; only the iterator from
            // the last run is kept.
            for (int i = 0; i < 500; i++) {
                createWave(currentSource());
            }
            long t1 = System.nanoTime();
            Logs.log.debug("Surf warm up takes {}ms", (t1 - t0) / 1e6);
        }

        Class type = this.getClass();
        TimeProfiler.start(type);
        // The try/finally keeps TimeProfiler.start and stop paired even if planning throws.
        try {
            if (sourceSupplier.needsUpdate()) {
                this.current = createWave(currentSource());
            }

            if (this.current != null) {
                this.sourceSupplier
                        .plan(this.current.bestLeaf().state, battlefield.current())
                        .configure(cmd);
            }
        } finally {
            TimeProfiler.stop(type);
        }
    }

    private WaveHit createWave(Object source) {
        WaveHit hit = new WaveHit(sourceSupplier, (SurfPredictor) waveFactory.get(), battlefield.current(), source);
        WaveIterator iterator = new WaveChain(hit);
        this.iterator = iterator;
        return (WaveHit) iterator.result();
    }

    private Object currentSource() {
        if (this.current != null) {
            // Once a result exists, the next source is derived from its best leaf's state; before
            // that, the supplier's initial source is used.
            return this.sourceSupplier.nextSource(this.current.bestLeaf().state);
        }
        return this.sourceSupplier.initialSource();
    }

    @Override
    public final void handle(Painter g) {
        if (this.current == null || this.iterator == null) {
            return;
        }
        ArrayList results = new ArrayList<>();
        results.add(this.current);
        this.iterator.forEachRemaining(results::add);
        // Clearing the consumed iterator means later paints draw nothing until createWave runs
        // again.
        this.iterator = null;
        WaveHit.paint(g, results, this.current);
    }
}
