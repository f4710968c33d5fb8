/*
 * Mutable per-wave accumulator tied to a robot and a clock. reset, which the constructor also
 * calls, returns it to its empty state with count at one.
 */
package bot;

public final class SurfWave {

    final Clock clock;
    final RobotInfo robot;
    long time;
    double value;
    double total;
    int count;
    long ticks;

    public SurfWave(RobotInfo robot, Clock clock) {
        this.clock = clock;
        this.robot = robot;
        reset();
    }

    public final void reset() {
        this.time = -1L;
        this.value = Double.NaN;
        this.total = 0;
        this.count = 1;
        this.ticks = 0L;
    }
}
