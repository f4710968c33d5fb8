package app.targeting;

import java.util.Arrays;

/**
 * Exact nearest neighbours by a scan over the latest samples. Past CAPACITY the oldest sample gives
 * way, so a query never scans more than CAPACITY vectors.
 */
final class LinearNeighborIndex implements NeighborIndex {
	// WaveGun2 asks for at most 50 neighbours, the square root of 2500.
	private static final int CAPACITY = 2500;

	private final int dimensions;
	private double[][] points = new double[16][];
	private Object[] values = new Object[16];
	private int size;
	private int oldest;

	LinearNeighborIndex(int dimensions) {
		this.dimensions = dimensions;
	}

	public final int size() {
		return size;
	}

	/**
	 * The vector is kept, not copied.
	 */
	public final void add(double[] features, Object value) {
		if (size < CAPACITY) {
			if (size == points.length) {
				points = Arrays.copyOf(points, Math.min(CAPACITY, size * 2));
				values = Arrays.copyOf(values, points.length);
			}
			points[size] = features;
			values[size++] = value;
		} else {
			points[oldest] = features;
			values[oldest] = value;
			oldest = (oldest + 1) % CAPACITY;
		}
	}

	public final NeighborResult nearest(double[] features, int count) {
		int k = Math.min(count, size);
		Object[] found = new Object[k];
		// Squared distances, rising, while scanning.
		double[] distances = new double[k];

		if (k == 0) {
			return new NeighborResult(found, distances);
		}

		int n = 0;

		for (int i = 0; i < size; i++) {
			double[] point = points[i];
			double limit = n == k ? distances[k - 1] : Double.POSITIVE_INFINITY;
			double d = 0.0;

			// A sample already farther than the k-th nearest is left early.
			for (int j = 0; j < dimensions && d < limit; j++) {
				double delta = point[j] - features[j];
				d += delta * delta;
			}

			if (d < limit) {
				int at = n < k ? n++ : k - 1;

				for (; at > 0 && distances[at - 1] > d; at--) {
					distances[at] = distances[at - 1];
					found[at] = found[at - 1];
				}

				distances[at] = d;
				found[at] = values[i];
			}
		}

		for (int i = 0; i < k; i++) {
			distances[i] = Math.sqrt(distances[i]);
		}

		return new NeighborResult(found, distances);
	}
}
