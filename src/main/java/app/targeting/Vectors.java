package app.targeting;

final class Vectors {
	private Vectors() {
	}

	/**
	 * The weights scaled in place to sum 1, so every target brings the same total weight to the
	 * angle sweep however many matches it has.
	 */
	static double[] of(double[] weights) {
		MathUtil.normalize(weights);
		return weights;
	}
}
