package app.targeting;

/**
 * Weights of neighbours that fall with their distance from the query, measured against the mean
 * distance of the set: 1/(1 + d/mean), or exp(-(d/mean)^2/2) when gaussian. Neighbours all at one
 * distance weigh the same.
 */
final class NeighborWeights {
	private NeighborWeights() {
	}

	static double[] compute(NeighborResult neighbors, boolean gaussian) {
		double[] distances = neighbors.distances;
		double[] weights = new double[distances.length];
		double mean = 0.0;

		for (double d : distances) {
			mean += d;
		}

		mean /= distances.length;

		for (int i = 0; i < weights.length; i++) {
			double x = mean > 0.0 ? distances[i] / mean : 0.0;
			weights[i] = gaussian ? Math.exp(-0.5 * x * x) : 1.0 / (1.0 + x);
		}

		return weights;
	}
}
