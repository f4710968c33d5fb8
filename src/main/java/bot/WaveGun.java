/*
 * Aims and fires at enemies by matching each one's present situation against its past shots.
 * addSample stores each shot's path in a per-round bucket and queues a feature sample. configure
 * turns queued samples into tracker waves, and a wave's features and shot enter the enemy's index
 * only once the tracker reports it broken. When the controller allows the power, each enemy's
 * nearest past shots are replayed to find where a bullet of that power meets them, and an angular
 * sweep over those points picks the gun bearing. handle paints the last points.
 */
package bot;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.IntFunction;

public final class WaveGun implements RobotEventAdapter, MotionAware, Resettable, ShotRecorder, Handler {

    /**
     * Lazily built per-enemy state, created through the registry.
     */
    private final IntFunction<TargetState> states;
    private final Battlefield battle;
    private final RobotState context;
    private final WaveTracker tracker;
    /**
     * Samples queued by addSample; the next configure turns them into waves and clears the list.
     */
    private final Collection<WaveSample> samples = new ArrayList<>();
    /**
     * Enemies covered at the last chosen angle, which decides the power of the next shot; empty at
     * start and after reset.
     */
    private List<MoveState> bestTargets = Collections.emptyList();
    /**
     * Per-enemy point sets from the last aim, kept for painting; null until then.
     */
    private List<WeightedView<MouseState>> lastWaves;

    public WaveGun(EventRegistry registry, RobotState context) {
        battle = context.getMyState();
        this.context = context;
        states = LazyUpdatableList.create(registry, TargetState::new);
        tracker = (WaveTracker) registry.register(new WaveTracker(battle, b ->
                stateOf(b.source).index.add(((WaveSample) b.payload).features, ((WaveSample) b.payload).shot))
        );
    }

    @Override
    public final void reset() {
        bestTargets = Collections.emptyList();
        lastWaves = null;
        samples.clear();
    }

    @Override
    public final void addSample(HitInfo info, ShotData data) {
        int id;
        // Id zero is skipped and records nothing.
        if ((id = info.getId()) != 0) {
            MoveState moveState = context.getMoveState(id);
            TargetState state = states.apply(id);
            int round = battle.getRound();
            // The shot's path is appended to this round's bucket; the returned slot lets scoreWave
            // replay that path later.
            int b = state.buckets.apply(round).add(info.getTime(), info.getX(), info.getY());
            Shot shot = new Shot(round, b, info.getTime(), info.getX(), info.getY(), info.getHeading());
            // lastShot and features describe the present situation that scoreWave queries with.
            state.lastShot = shot;
            double[] features = toFeatures(data);
            state.features = features;
            samples.add(new WaveSample(features, shot, moveState));
        }
    }

    @Override
    public final void configure(MotionController controller) {
        TimeProfiler.start(getClass());
        try {
            double power = computePower();
            MouseState position = battle.getCenter();
            // Waves and aim use the next tick, when the bullet would leave.
            long time = battle.getTime() + 1L;
            FiredBullet bullet = new FiredBullet(0, time, power);
            for (WaveSample sample : samples) {
                tracker.addWave(sample.wave, bullet, position, sample);
            }
            samples.clear();
            if (controller.isSafe(power)) {
                List<WeightedView<MouseState>> list = buildSegments(position, time, Bounds.scale(power));
                lastWaves = list;
                // Goes on only when at least one enemy has points, since allReady is true when
                // every view is empty.
                if (list.size() > 0 && !allReady(list)) {
                    double angle;
                    long[] state = new long[1];
                    // NaN means no shot this tick: neither fire nor a gun turn is set.
                    if (!Double.isNaN(angle = findBestAngle(position, lastWaves, state))) {
                        controller.setFire(power);
                        // Enemies whose bits were set at the chosen angle become the basis for the
                        // next power.
                        bestTargets = selectBinned(state[0], context.getMoveStates());
                        controller.setTurnGun(Geometry.normalizeAngle(angle - battle.getGunHeading()));
                    }
                }
            }
        } finally {
            TimeProfiler.stop(getClass());
        }
    }

    /**
     * Power is the smallest of max velocity over 6, 1300 over the nearest distance and a third of
     * the largest state distance, held between 0.1 and 3.0 with several opponents or 1.99 with
     * one; max velocity 8, distance 400 and a value of 6 give about 1.33.
     */
    private double computePower() {
        double distance = minDistance(context.getMoveStates());
        double a = maxFactor(bestTargets.isEmpty() ? context.getMoveStates() : bestTargets);
        double maxPower = context.getOthers() > 1 ? 3.0 : 1.99;
        return Geometry.clamp(0.1, Geometry.minOf(new double[]{battle.getMaxVelocity() / 6.0, 1300 / distance, a / 3}), maxPower);
    }

    /**
     * Keeps the items at positions whose bit Bits.test reports set; bits 0b101 keep the first and
     * third.
     */
    private static ArrayList<MoveState> selectBinned(long bits, Iterable<? extends MoveState> items) {
        ArrayList<MoveState> list = new ArrayList<>();
        int indexBit = 0;
        for (MoveState s : items) {
            if (Bits.test(bits, indexBit)) {
                list.add(s);
            }
            indexBit++;
        }
        return list;
    }

    /**
     * Empty input gives negative infinity.
     */
    private static double maxFactor(Iterable<? extends MoveState> waves) {
        double max = Double.NEGATIVE_INFINITY;
        for (MoveState state : waves) {
            max = Math.max(max, state.getState().getDistance());
        }
        return max;
    }

    /**
     * Square root of the smallest Geometry.distance value; with no states it is infinite, which
     * makes 1300 over it zero.
     */
    private double minDistance(Iterable<? extends MoveState> waves) {
        double min = Double.POSITIVE_INFINITY;
        for (MoveState wave : waves) {
            min = Math.min(min, Geometry.distance(wave.getPosition(), battle.getPosition()));
        }
        return Math.sqrt(min);
    }

    private static boolean allReady(Collection<? extends WeightedView<?>> waves) {
        for (WeightedView<?> wave : waves) {
            if (!wave.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * One view per move state in getMoveStates order, so a view's position matches its bit in
     * findBestAngle and selectBinned.
     */
    private List<WeightedView<MouseState>> buildSegments(MouseState mouse, long time, double factor) {
        List<WeightedView<MouseState>> list = new ArrayList<>(10);
        for (MoveState wave : context.getMoveStates()) {
            WeightedView<MouseState> w = scoreWave(mouse, time, factor, wave);
            double[] weights = WeightCodec.encode(w);
            list.add(new IndexedList<>(w.items(), WeightTable.of(weights), (byte) 0));
        }
        return list;
    }

    /**
     * Each point accepted by isSafe becomes an interval of half-width 18 over its distance, so a
     * point 180 away spans 0.1 each way, with an opening event of plus its weight and a closing
     * one of minus its weight, tagged by wave index. After sorting, a first pass records each
     * wave's lowest running sum, which seeds the second pass through Geometry.fill. That pass
     * raises a wave's bit on each opening event and drops it once its sum falls below 1e-6. The
     * opening event that lifts the largest single-wave sum above all earlier ones becomes min, and
     * the next closing event after it becomes max.
     */
    private double findBestAngle(MouseState mouse, List<WeightedView<MouseState>> waves, long[] state) {
        List<BreakEvent> events = new ArrayList<>();
        int size = waves.size();
        int index = 0;
        for (WeightedView<MouseState> collection : waves) {
            WeightedIterator<MouseState> iterator = collection.iterator();
            while (iterator.hasNext()) {
                MouseState pos = iterator.value();
                if (isSafe(pos)) {
                    double angle = Geometry.angleBetween(mouse, pos);
                    double a = 18 / Geometry.distanceBetween(mouse, pos);
                    BreakEvent e1 = new BreakEvent(Geometry.normalizeAngle(angle - a), iterator.weight(), index);
                    events.add(e1);
                    BreakEvent e2 = new BreakEvent(Geometry.normalizeAngle(angle + a), -iterator.weight(), index);
                    events.add(e2);
                }
                iterator.next();
            }
            index++;
        }
        if (events.isEmpty()) {
            return Double.NaN;
        }
        Collections.sort(events);
        double[] current = new double[size];
        double[] best = new double[size];
        // lowest running sum per wave
        for (BreakEvent event : events) {
            int i = event.index;
            double sum = current[i] += event.weight;
            if (sum < best[i]) {
                best[i] = sum;
            }
        }
        Geometry.fill(current, best);
        double b = 0;
        BreakEvent min = null;
        BreakEvent max = null;
        IntBitSet indexesBits = new IntBitSet(size);
        long bestBits = 0;
        boolean capture = true;
        for (BreakEvent event : events) {
            if (capture && event.weight < 0) {
                max = event;
                capture = false;
            }
            if ((current[event.index] += event.weight) < 1E-6) {
                indexesBits.remove(event.index);
            }
            if (event.weight > 0) {
                indexesBits.add(event.index);
                double v = Geometry.maxOf(current);
                if (v > b) {
                    b = v;
                    min = event;
                    capture = true;
                    bestBits = indexesBits.words[0];
                }
            }
        }
        // Null when no opening event raised the best sum above zero, or no closing event followed
        // it.
        if (min == null || max == null) {
            Log.log.warn("{} {} contains null", min, max);
            return Double.NaN;
        }
        // Midpoint going the short way round: with min 3.1 and max -3.1 the normalized gap is
        // about 0.083, giving about 3.14 rather than 0.
        double angle = Geometry.normalizeAngle(min.angle + Geometry.normalizeAngle(max.angle - min.angle) / 2);
        // Only the first 64 waves can be reported, as bestBits is the first word of the bit set.
        state[0] = bestBits;
        return angle;
    }

    private WeightedView<MouseState> scoreWave(MouseState mouseState, long time, double factor, MoveState wave) {
        TargetState state;
        if ((state = stateOf(wave)).lastShot != null && state.features != null) {
            // Number of neighbours is the square root of the index size, rounded up and capped at
            // 100; 50 stored shots give 8.
            int k = Math.min(100, (int) Math.ceil(Math.sqrt(state.index.size())));
            WeightedView<Shot> view = state.index.nearest(state.features, k);
            WeightedListBuilder<MouseState> b = new WeightedListBuilder<>(view.size());
            WeightedIterator<Shot> iterator = view.iterator();
            while (iterator.hasNext()) {
                Shot s = iterator.value();
                double weight = iterator.weight();
                Shot s2 = s;
                TargetState state2 = state;
                double factor2 = factor;
                long time2 = time;
                MouseState mouseState2 = mouseState;
                Shot t = state2.lastShot;
                PathCursor r = state2.buckets.apply(s2.round).get(s2.index);
                double dt = time2 - t.time;
                // Our position is moved into the past shot's frame, and endTime is that shot's
                // time plus the time since the present shot.
                GuessPoint copy = shiftGuess(t, s2, new GuessPoint(mouseState2));
                double endTime = s2.time + dt;
                double prevTime = Double.NaN;
                double prevX = Double.NaN;
                double prevY = Double.NaN;
                GuessPoint mirror = null;
                while (r.hasNext()) {
                    double sampleTime = r.time();
                    double offset = sampleTime - endTime + 1;
                    double x = r.x();
                    double y = r.y();
                    // The first recorded point at or after the projected fire time that the
                    // growing radius of offset times factor reaches, compared squared against
                    // Geometry.scoreOf, ends the replay; a path never reached adds nothing.
                    if (offset >= 0 && Geometry.sqr(offset * factor2) > Geometry.scoreOf(copy, x, y)) {
                        GuessPoint gp;
                        // With no earlier point, or one at the same time, there is no span to
                        // narrow, so the point is taken as it is.
                        if (Double.isNaN(prevTime) || sampleTime == prevTime) {
                            gp = new GuessPoint(x, y);
                        } else {
                            // bisect the crossing time between the previous and the current point
                            double t1 = prevTime;
                            double t2 = sampleTime;
                            double start = t1;
                            double scale = 1.0 / (t2 - t1);
                            int i = 0;
                            while (true) {
                                double mid = (t1 + t2) / 2.0;
                                double part = (mid - start) * scale;
                                // Straight-line position between the two samples; part 0.5 is the
                                // midpoint.
                                double mx = (1.0 - part) * prevX + part * x;
                                double my = (1.0 - part) * prevY + part * y;
                                double reach = (mid - endTime + 0.5) * factor2;
                                double dist = Geometry.scoreOf(copy, mx, my);
                                if (reach >= 0.0 && reach * reach >= dist) {
                                    t2 = mid;
                                } else {
                                    t1 = mid;
                                }
                                // Halving stops when the span is at most 0.01 or after 20 rounds,
                                // the latter with a warning; a 1-tick span needs 7 halvings.
                                if (++i >= 20) {
                                    Log.log.warn("(i = {}) >= 10, t2 - t1 = {}", i, t2 - t1);
                                } else if (t2 - t1 > 0.01) {
                                    continue;
                                }
                                gp = new GuessPoint(mx, my);
                                break;
                            }
                        }
                        // The crossing point is taken back into the present frame before it is
                        // weighted.
                        mirror = shiftGuess(s2, t, gp);
                        break;
                    }
                    prevTime = sampleTime;
                    prevX = x;
                    prevY = y;
                    r.next();
                }
                if (mirror != null) {
                    b.addWeighted(mirror, weight);
                }
                iterator.next();
            }
            return b.build();
        }
        return EmptyViews.empty();
    }

    private static GuessPoint shiftGuess(Shot from, Shot to, GuessPoint point) {
        // Moves the point from one shot's frame to the other's: relative to from, turned by the
        // heading difference, then placed at to; it changes the point passed in and returns it.
        point.subtract(from.x, from.y);
        point.rotate(to.heading - from.heading);
        point.add(to.x, to.y);
        return point;
    }

    private boolean isSafe(MouseState mouseState) {
        return context.getBattlefield().isSafe(mouseState);
    }

    private TargetState stateOf(MoveState wave) {
        return states.apply(wave.getIndex());
    }

    @Override
    public final void handle(Painter painter) {
        if (lastWaves != null) {
            // First pass finds the largest weight so shades can be scaled to it.
            double max = 0;
            for (WeightedView<MouseState> collection : lastWaves) {
                WeightedIterator<MouseState> iterator = collection.iterator();
                while (iterator.hasNext()) {
                    double v;
                    if ((v = iterator.weight()) > max) {
                        max = v;
                    }
                    iterator.next();
                }
            }
            List<Entry> entries = new ArrayList<>();
            for (WeightedView<MouseState> collection : lastWaves) {
                WeightedIterator<MouseState> iterator = collection.iterator();
                while (iterator.hasNext()) {
                    MouseState state = iterator.value();
                    Color color;
                    // Points isSafe rejects are gray, NaN weights white, and the rest red in
                    // proportion to weight over the largest weight.
                    if (isSafe(state)) {
                        if (Double.isNaN(iterator.weight())) {
                            color = Color.WHITE;
                        } else {
                            float a = (float) (iterator.weight() / max);
                            color = new Color(a, 0, 0, 1);
                        }
                    } else {
                        color = Color.GRAY;
                    }
                    entries.add(new ColoredEntry(color, state));
                    iterator.next();
                }
            }
            // Sorting draws gray and white before red points, lightest red first.
            entries.sort(new ColorOrder(this));
            for (Entry entry : entries) {
                painter.setColor((Color) entry.color());
                painter.drawPoint((MouseState) entry.position());
            }
        }
    }

    static double[] toFeatures(ShotData info) {
        // Velocity from -8 to 8 and acceleration from -2 to 2 map onto 0 to 1, as does offset
        // across plus or minus halfWidth; time since change and distance moved shrink as 1 over 1
        // plus x over a scale, so 14 ticks or 200 units give 0.5, and wall distance is inverted,
        // with 1e-20 keeping zero from dividing by zero. The array length fixes the index
        // dimension in TargetState.
        double f1 = (8 + info.velocity) * (1 / 16.0);
        double f2 = (2 + info.acceleration) * (1 / 4.0);
        double f3 = (Bounds.halfWidth + info.offset) * (0.5 / Bounds.halfWidth);
        double f4 = 1 / (1 + info.timeSinceChange / 14.0);
        double f5 = 1 / (1 + info.distanceMoved / 200.0);
        double f6 = 1 / (1e-20 + info.wallDistance);
        return new double[] {f1, f2, f3, f4, f5, f6};
    }
}
