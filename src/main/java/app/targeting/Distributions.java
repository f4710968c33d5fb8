package app.targeting;

import java.util.Arrays;

final class Distributions {
	// Points closer than this, in radians, are one point; weights under this share of the total
	// are dropped.
	private static final double MERGE_WIDTH = 0.002;
	private static final double MIN_SHARE = 1.0E-4;

	private Distributions() {
	}

	/**
	 * The first size points.
	 */
	static SampleDistribution of(double[] locations, double[] weights, int size) {
		return new SampleDistribution(Arrays.copyOf(locations, size), Arrays.copyOf(weights, size));
	}

	/**
	 * Sorted by location, near-equal locations merged at their weighted mean, negligible weights
	 * dropped, and the rest scaled to sum 1.
	 */
	static SampleDistribution compact(SampleDistribution distribution) {
		double[] locations = distribution.locations.clone();
		double[] weights = distribution.weights.clone();
		int n = locations.length;
		double total = 0.0;

		// Insertion sort; there are at most two sets of 50 neighbours.
		for (int i = 0; i < n; i++) {
			double x = locations[i];
			double w = weights[i];
			int j = i;

			for (; j > 0 && locations[j - 1] > x; j--) {
				locations[j] = locations[j - 1];
				weights[j] = weights[j - 1];
			}

			locations[j] = x;
			weights[j] = w;
			total += w;
		}

		int size = 0;

		for (int i = 0; i < n; i++) {
			if (weights[i] <= MIN_SHARE * total) {
				continue;
			}

			if (size > 0 && locations[i] - locations[size - 1] < MERGE_WIDTH) {
				double w = weights[size - 1] + weights[i];
				locations[size - 1] = (locations[size - 1] * weights[size - 1] + locations[i] * weights[i]) / w;
				weights[size - 1] = w;
			} else {
				locations[size] = locations[i];
				weights[size++] = weights[i];
			}
		}

		SampleDistribution result = of(locations, weights, size);
		MathUtil.normalize(result.weights);

		return result;
	}
}
