/*
 * Timing record for one profiled class. start is -1 while idle, total over count gives the mean,
 * and max is the longest run with its snapshot.
 */
package bot;

final class ProfileEntry {

    long start;
    long total;
    long max;
    long count;
    RobotSnapshot snapshot;

    ProfileEntry(Class type) {
        this.start = -1L;
        this.total = 0L;
        this.max = 0L;
        this.count = 0L;
        this.snapshot = null;
    }

    @Override
    public final String toString() {
        // Nanosecond values are divided by 1e6 to print milliseconds.
        return MessageFormatter.format("{}ms; {}ms {}", total / 1e6 / count, max / 1e6, snapshot);
    }
}
