package app.targeting;

import java.util.Arrays;

/**
 * Collects weighted keys into a bucket. The capacity is a hint; it grows when exceeded.
 */
final class Accumulator {
	private Object[] keys;
	private double[] weights;
	private int size;

	Accumulator(int capacity) {
		keys = new Object[capacity];
		weights = new double[capacity];
	}

	final void add(Object key, double weight) {
		if (size == keys.length) {
			int capacity = Math.max(4, size * 2);
			keys = Arrays.copyOf(keys, capacity);
			weights = Arrays.copyOf(weights, capacity);
		}
		keys[size] = key;
		weights[size] = weight;
		size++;
	}

	final Bucket build() {
		if (size == 0)
			return Buckets.empty();
		// The arrays are handed over as they are when full, so the accumulator must not be used
		// after build.
		if (size == keys.length)
			return new ScoredBin(keys, weights, (byte)0);
		return new ScoredBin(Arrays.copyOf(keys, size), Arrays.copyOf(weights, size), (byte)0);
	}
}
