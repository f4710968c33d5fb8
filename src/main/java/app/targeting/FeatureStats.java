package app.targeting;

/**
 * Sums of the feature vectors seen, per feature.
 */
final class FeatureStats {
	public final int size;
	public final double[] totals;
	public final int[] counts;

	FeatureStats(int size) {
		this.size = size;
		this.totals = new double[size];
		this.counts = new int[size];
	}

	public final void add(double[] features) {
		for (int i = 0; i < size; i++) {
			totals[i] += features[i];
			counts[i]++;
		}
	}
}
