/*
 * Reads a double array as a DoubleSequence without copying it, so later writes to the array show
 * through.
 */
package app.targeting;

/**
 * A double array read in place.
 */
final class DoubleArrayView implements DoubleSequence {
	private final double[] values;

	DoubleArrayView(double[] values) {
		this.values = values;
	}

	public final int size() {
		return values.length;
	}

	public final double get(int index) {
		return values[index];
	}
}
