/*
 * Stores track samples of time, x and y in three parallel arrays that start at 256 slots and
 * double together. Cursors read the samples in place, starting from a given index.
 */
package app.targeting;

import java.util.Arrays;

/**
 * A track log in three parallel arrays that double when full.
 */
final class Bin implements TrackLog {
	private long[] times = new long[256];
	private double[] xs = new double[256];
	private double[] ys = new double[256];
	private int size;

	@Override
	public final int add(long time, double x, double y) {
		if (size == times.length) {
			times = Arrays.copyOf(times, size * 2);
			xs = Arrays.copyOf(xs, size * 2);
			ys = Arrays.copyOf(ys, size * 2);
		}
		times[size] = time;
		xs[size] = x;
		ys[size] = y;
		// Returns the slot the sample went into, which a later iterate call can start from.
		return size++;
	}

	@Override
	public final TrackCursor iterate(int index) {
		return new TrackCursor() {
			private int at = index;

			@Override
			public boolean hasNext() {
				// The check reads the live size, so a cursor also reaches samples added after it
				// was made.
				return at < size;
			}

			@Override
			public long getTime() {
				return times[at];
			}

			@Override
			public double getX() {
				return xs[at];
			}

			@Override
			public double getY() {
				return ys[at];
			}

			@Override
			public void advance() {
				at++;
			}
		};
	}
}
