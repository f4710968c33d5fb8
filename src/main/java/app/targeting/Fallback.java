package app.targeting;

/**
 * A wave surfed on a guess instead of learned aim: every robot the shooter may have targeted is
 * taken to be aimed at head-on, give or take a spread over the escape angle.
 */
public final class Fallback extends PrimaryStrategy {
	// Guessed angles on each side of the head-on one, spread over the escape angle.
	private static final int STEPS = 12;
	// The spread's standard deviation, in escape angles.
	private static final double SPREAD = 0.45;

	public Fallback(Wave wave, DistributionSnapshot snapshot) {
		super(wave, angles(wave, snapshot), weights(snapshot));
	}

	static double[] angles(Wave wave, DistributionSnapshot snapshot) {
		int size = snapshot.positions.size();
		double step = wave.getMaxEscapeAngle() / STEPS;
		double[] angles = new double[size * (2 * STEPS + 1)];
		for (int i = 0, k = 0; i < size; i++)
			for (int j = -STEPS; j <= STEPS; j++)
				angles[k++] = snapshot.positions.get(i) + j * step;
		return angles;
	}

	/**
	 * Each robot's weight over its angles, as a normal curve summing to that weight.
	 */
	static double[] weights(DistributionSnapshot snapshot) {
		double[] curve = new double[2 * STEPS + 1];
		for (int j = -STEPS; j <= STEPS; j++)
			curve[j + STEPS] = Math.exp(-0.5 * Geometry.sq(j / (SPREAD * STEPS)));
		MathUtil.normalize(curve);
		int size = snapshot.weights.size();
		double[] weights = new double[size * curve.length];
		for (int i = 0, k = 0; i < size; i++)
			for (double share : curve)
				weights[k++] = snapshot.weights.get(i) * share;
		return weights;
	}
}
