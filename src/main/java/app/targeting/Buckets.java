/*
 * Gives every caller the same empty bucket, a ScoredBin over zero-length arrays.
 */
package app.targeting;

public final class Buckets {
	private static final Bucket EMPTY = new ScoredBin(new Object[0], new double[0], (byte)0);

	private Buckets() {
	}

	public static Bucket empty() {
		return EMPTY;
	}
}
