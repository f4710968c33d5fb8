package app.targeting;

/**
 * Points merged into one curve: each spreads its weight over a grid of angles with a Gaussian
 * kernel, and the curve is scaled so that its peak is 1.
 */
final class MergedDistribution implements Distribution {
	private static final double STEP = 0.01;
	private static final double BANDWIDTH = 0.03;
	private static final double REACH = 3.0 * BANDWIDTH;

	private final double start;
	private final double[] values;

	MergedDistribution(DoubleArrayList xs, DoubleArrayList ys) {
		int n = xs.size;
		// Angles are taken from the first point, so points on both sides of -PI/PI stay together.
		double base = n > 0 ? xs.values[0] : 0.0;
		double[] centers = new double[n];
		double min = 0.0;
		double max = 0.0;

		for (int i = 0; i < n; i++) {
			double offset = MathUtil.normalRelativeAngle(xs.values[i] - base);
			min = Math.min(min, offset);
			max = Math.max(max, offset);
			centers[i] = base + offset;
		}

		this.start = base + min - REACH;
		this.values = new double[(int) Math.ceil((max - min + 2.0 * REACH) / STEP) + 1];

		for (int i = 0; i < n; i++) {
			double c = centers[i];
			int from = Math.max(0, (int) Math.ceil((c - REACH - start) / STEP));
			int to = Math.min(values.length - 1, (int) ((c + REACH - start) / STEP));

			for (int j = from; j <= to; j++) {
				double d = (start + j * STEP - c) / BANDWIDTH;
				values[j] += ys.values[i] * Math.exp(-0.5 * d * d);
			}
		}

		MathUtil.rescale(values, values.length);
	}

	public final void forEach(PointConsumer action) {
		for (int j = 0; j < values.length; j++) {
			action.accept(start + j * STEP, values[j]);
		}
	}
}
