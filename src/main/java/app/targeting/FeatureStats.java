package app.targeting;

/**
 * Sums of the feature vectors seen, and of their squares, per feature.
 */
final class FeatureStats {
	public final int size;
	public final double[] totals;
	public final double[] squares;
	public final int[] counts;

	FeatureStats(int size) {
		this.size = size;
		this.totals = new double[size];
		this.squares = new double[size];
		this.counts = new int[size];
	}

	public final void add(double[] features) {
		for (int i = 0; i < size; i++) {
			totals[i] += features[i];
			squares[i] += features[i] * features[i];
			counts[i]++;
		}
	}
}
