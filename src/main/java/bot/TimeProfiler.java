/*
 * Static per-class timer. start and stop bracket a timed section and add into a ProfileEntry,
 * which is created on first use and kept in insertion order. report prints one line per class.
 */
package bot;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class TimeProfiler {

    private static final LazyMap profiles =
            new ComputingMap(new LinkedHashMap<>(), type -> new ProfileEntry((Class) type));
    private static RobotState robot = null;

    public static void setRobot(RobotState robot) {
        TimeProfiler.robot = robot;
    }

    public static void start(Class type) {
        ProfileEntry e = (ProfileEntry) profiles.apply(type);
        // A start while already running is logged, then restarted, which drops the earlier start
        // time.
        if (e.start != -1) {
            Logs.log.warn("t0 != -1 {}", type.getSimpleName());
        }
        e.start = System.nanoTime();
    }

    public static void stop(Class type) {
        long t1 = System.nanoTime();
        ProfileEntry e = (ProfileEntry) profiles.apply(type);
        if (e.start != -1) {
            long d = t1 - e.start;
            e.start = -1;
            e.total += d;
            e.count += 1;
            // The worst run is recorded only once a robot is set and outside the first tick of the
            // first round, the tick SurfGun's warm-up uses.
            if (robot != null && (robot.round() != 0 || robot.time() != 0) && d > e.max) {
                e.max = d;
                e.snapshot = robot.snapshot();
            }
        } else {
            Logs.log.warn("t0 == -1 {}", type.getSimpleName());
        }
    }

    public static void report(PrintStream stream) {
        for (Map.Entry entry : (Set<Map.Entry>) profiles.entries()) {
            ProfileEntry e = (ProfileEntry) entry.getValue();
            stream.println(MessageFormatter.format("- {} {}", ((Class) entry.getKey()).getSimpleName(), e));
        }
    }
}
