package app.targeting;

/**
 * One round's path of a robot: its (time, x, y) samples in the order they were seen.
 */
public interface TrackLog {
	/**
	 * Appends a sample and returns its index.
	 */
	int add(long time, double x, double y);

	/**
	 * A cursor from the sample at index on; it also sees samples added later.
	 */
	TrackCursor iterate(int index);
}
