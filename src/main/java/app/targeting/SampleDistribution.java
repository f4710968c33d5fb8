/*
 * Weighted points kept as two parallel arrays and handed to a consumer pair by pair in index
 * order.
 */
package app.targeting;

/**
 * Points given one by one; locations and weights are parallel.
 */
public final class SampleDistribution implements Distribution {
	/**
	 * Shared instance with zero-length arrays, so isEmpty is true and forEach never calls its
	 * action.
	 */
	public static final SampleDistribution EMPTY = new SampleDistribution(new double[0], new double[0]);

	public final double[] locations;
	public final double[] weights;

	public SampleDistribution(double[] locations, double[] weights) {
		this.locations = locations;
		this.weights = weights;
	}

	public final boolean isEmpty() {
		return locations.length == 0;
	}

	public final void forEach(PointConsumer action) {
		// The loop runs over locations, so weights needs at least as many entries.
		for (int i = 0; i < locations.length; i++) {
			action.accept(locations[i], weights[i]);
		}
	}
}
