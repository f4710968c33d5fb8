/*
 * Picks which enemy to follow and steers body, gun and movement each tick. Scans and deaths keep
 * an active set of seen ids and a pending set of ids whose last scan has aged. onTick ages the ids
 * on a 64-tick cycle, picks a new target when there is none, when the gun is cool, or when the
 * current target has just gone stale, and then steers either toward an offset bearing or just
 * along the current direction. reset empties both sets and seeds the direction from the side the
 * battlefield center lies on.
 */
package bot;

import java.awt.Color;

import robocode.ScannedRobotEvent;

public final class EnemyTracker implements DeathListener, RobotEventAdapter, TickListener, PaintListener, Resettable {

    /**
     * Ids seen by a scan and not since reported dead.
     */
    private final ActiveSet active = new IntHashSet();
    /**
     * Ids whose last scan passed the 31-tick point of the cycle; a new scan, a death or the
     * 25-tick point removes them again.
     */
    private final MutableIntSet pending = new IntBitSet(10);
    private final RobotState context;
    private final Battlefield world;
    private final Iterable excluded;
    /**
     * Zero means no target; a scan or death of the target resets it to zero, so the next tick
     * picks again.
     */
    private int target = 0;
    /**
     * Sign that flips every steering angle; reset seeds it and chooseTarget updates it.
     */
    private int direction = 1;

    public EnemyTracker(RobotState context) {
        this.context = context;
        world = context.getMyState();
        excluded = null;
    }

    @Override
    public final void reset() {
        active.clear();
        pending.clearAll();
        target = 0;
        direction = Geometry.sign(relativeBearing(context.getBattlefield().getCenter()));
    }

    @Override
    public final void onScanned(int id, ScannedRobotEvent event) {
        // A fresh scan makes the id current again and forces a new pick if it was the target.
        pending.remove(id);
        active.add(id);
        if (id == target) {
            target = 0;
        }
    }

    @Override
    public final void onUnitDeath(int id, DeathContext event) {
        pending.remove(id);
        active.remove(id);
        if (id == target) {
            target = 0;
        }
    }

    @Override
    public final void onTick(MotionController controller) {
        boolean damaged = false;
        // ticksSince is taken modulo 64, so for a scan at tick 100, ticks 125 and 189 clear the
        // pending mark and ticks 131 and 195 set it; damaged becomes true only when add reports a
        // new entry and that entry is the target.
        for (IntIterator iterator = active.iterator(); iterator.hasNext(); ) {
            int i = iterator.nextInt();
            if (ticksSince(i) == 25) {
                pending.remove(i);
            } else if (ticksSince(i) == 31 && pending.add(i) && target == i) {
                damaged = true;
            }
        }
        for (IntIterator iterator = pending.iterator(); iterator.hasNext(); ) {
            int v = iterator.nextInt();
            active.add(v);
        }
        // Targeting runs only once at least as many ids are active as there are opponents left;
        // otherwise the robot just keeps moving in its current direction.
        if (active.size() >= context.getOthers() && context.getOthers() > 0) {
            if (target == 0) {
                chooseTarget();
            } else if (controller.getGunHeat() == 0.0) {
                active.add(target);
                chooseTarget();
            } else if (damaged) {
                chooseTarget();
            }
            StatusRecord record = this.context.getRecord(target);
            double bearing = relativeBearing(record.getPosition());
            // A target record more than 30 ticks old gives no usable bearing, so movement falls
            // back to the plain direction.
            if (context.getTime() - record.getTime() > 30) {
                steer(controller, direction);
                return;
            }
            double t = flightTime(record);
            double distance = Geometry.distanceBetween(world.getPosition(), record.getPosition());
            double factor;
            // The factor is infinite when flight time exceeds distance minus 30; for a record 5
            // ticks old, t is 40, so any target nearer than 70 gets plain steering, while one 400
            // away gives a factor of 0.1.
            if ((factor = t > distance - 30
                    ? Double.POSITIVE_INFINITY
                    : t / distance) == Double.POSITIVE_INFINITY) {
                steer(controller, direction);
            } else {
                // The bearings of all active enemies are taken relative to the pushed heading and
                // multiplied by direction; the turn toward a is used only when Geometry.maxIndex
                // of those values is at most zero.
                double a = bearing + direction * factor;
                double angle = world.getHeading() + a;
                double[] angles = anglesFor(active, angle);
                Geometry.multiply(angles, (double) direction);
                if (Geometry.maxIndex(angles) <= 0) {
                    steer(controller, a);
                } else {
                    steer(controller, direction);
                }
            }
        } else {
            steer(controller, direction);
        }
    }

    private long ticksSince(int id) {
        // Elapsed time since the id's last record, wrapped into 0 to 63 so the 25 and 31 checks
        // fire once per cycle.
        return (context.getTime() - timeOf(id)) % 64L;
    }

    /**
     * Picks among liveCandidates by their bearings relative to our heading; if there are none, a
     * warning is logged and target and direction stay as they were.
     */
    private void chooseTarget() {
        IntList enemies;
        if ((enemies = liveCandidates()).size() > 0) {
            double[] angles = anglesFor(enemies, world.getHeading());
            int index = bestIndex(angles);
            target = enemies.getInt(index);
            direction = Geometry.bestOf(angles[index], direction);
        } else {
            Log.log.warn("{} enemies.size = {}, others = {}", context.getTime(), enemies.size(), context.getOthers());
        }
    }

    /**
     * Angles larger than Bounds.limit turn body and gun without end toward their sign, smaller
     * ones stop the turn; a turn is only set where the controller says that part is not already
     * turned, while the move is always set to the angle.
     */
    private static void steer(MotionController controller, double angle) {
        double turnAngle;
        if (Math.abs(angle) > Bounds.limit) {
            turnAngle = Geometry.sign(angle) * Double.POSITIVE_INFINITY;
        } else {
            turnAngle = 0;
        }
        if (!controller.isBodyTurned()) {
            controller.setTurnBody(turnAngle);
        }
        if (!controller.isGunTurned()) {
            controller.setTurnGun(turnAngle);
        }
        controller.setMove(angle);
    }

    private static void steer(MotionController controller, int direction) {
        // An infinite angle of the direction's sign, so body and gun keep turning that way.
        steer(controller, direction * Double.POSITIVE_INFINITY);
    }

    private double relativeBearing(MouseState point) {
        return Geometry.normalizeAngle(absoluteBearing(point) - world.getHeading());
    }

    private double absoluteBearing(MouseState point) {
        return Geometry.angleBetween(world.getCenter(), point);
    }

    private double flightTime(StatusRecord record) {
        // Eight units per tick since the record, at least 1e-9 so it stays positive; a record 3
        // ticks old gives 24.
        return Math.max(1e-9, 8.0 * (context.getTime() - record.getTime()));
    }

    /**
     * Takes the active ids that are not pending and whose last record is no later than oldestTime;
     * if none, any active id passing the same time test; if still none, it throws. With no active
     * ids it returns an empty list.
     */
    private IntList liveCandidates() {
        IntRemovable candidates = new IntArrayList();
        if (active.size() > 0) {
            long horizon = oldestTime();
            for (IntIterator iterator = active.iterator(); iterator.hasNext(); ) {
                int i = iterator.nextInt();
                if (!pending.contains(i) && timeOf(i) <= horizon) {
                    candidates.add(i);
                }
            }
            if (candidates.isEmpty()) {
                for (IntIterator iterator = active.iterator(); iterator.hasNext(); ) {
                    int value = iterator.nextInt();
                    if (timeOf(value) <= horizon) {
                        candidates.add(value);
                    }
                }
            }
            if (candidates.isEmpty()) {
                throw new IllegalStateException();
            }
        }
        return candidates;
    }

    private long oldestTime() {
        int e = active.first();
        // When the first active id is not pending its time is used directly; otherwise the
        // earliest time among non-pending ids is used, or Long.MAX_VALUE if every id is pending,
        // which lets every active id through.
        if (!pending.contains(e)) {
            return timeOf(e);
        } else {
            long l = Long.MAX_VALUE;
            for (IntIterator iterator = active.iterator(); iterator.hasNext(); ) {
                int value = iterator.nextInt();
                long tick;
                if (!pending.contains(value)
                        && (tick = timeOf(value)) <= l) {
                    l = tick;
                }
            }
            return l;
        }
    }

    private long timeOf(int enemy) {
        return context.getRecord(enemy).getTime();
    }

    private double[] anglesFor(IntCollection ids, double boost) {
        // Bearing from our center to each id's last position, less boost, normalized.
        return Geometry.map(ids, id ->
                Geometry.normalizeAngle(absoluteBearing(context.getRecord(id).getPosition()) - boost)
        );
    }

    /**
     * When the position Geometry.maxIndex gives is after the one Geometry.minIndex gives, argMax
     * wins; when it is before, argMin wins; on a tie the entry with the larger absolute angle
     * wins, and equal sizes go to argMax.
     */
    private static int bestIndex(double[] distances) {
        int minIndex = Geometry.minIndex(distances);
        int maxIndex;
        if ((maxIndex = Geometry.maxIndex(distances)) > minIndex) {
            return Geometry.argMax(distances);
        }
        if (minIndex > maxIndex) {
            return Geometry.argMin(distances);
        }
        int lowest = Geometry.argMin(distances);
        int highest = Geometry.argMax(distances);
        if (Math.abs(distances[lowest]) > Math.abs(distances[highest])) {
            return lowest;
        }
        return highest;
    }

    @Override
    public final void onPaint(Painter painter) {
        for (IntIterator iterator = active.iterator(); iterator.hasNext(); ) {
            int value;
            if ((value = iterator.nextInt()) == target) {
                painter.setColor(Color.YELLOW);
            } else {
                painter.setColor(Color.GREEN);
            }
            StatusRecord record = context.getRecord(value);
            // The target is drawn in yellow and the others in green, each as a circle whose radius
            // is flightTime plus 1.
            painter.drawCircle(record.getPosition(), flightTime(record) + 1);
        }
    }
}
