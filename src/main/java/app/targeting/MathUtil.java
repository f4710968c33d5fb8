package app.targeting;

public final class MathUtil {
	private MathUtil() {
	}

	public static double absoluteBearing(Position from, Position to) {
		return Geometry.bearing(from, to);
	}

	public static double distance(Position a, Position b) {
		return Geometry.distance(a, b);
	}

	public static double normalRelativeAngle(double angle) {
		return Geometry.normalize(angle);
	}

	public static Position project(Position origin, double angle, double distance) {
		return Geometry.project(origin, angle, distance);
	}

	public static double clamp(double min, double value, double max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * min <= value <= max.
	 */
	public static boolean between(double min, double value, double max) {
		return min <= value && value <= max;
	}

	/**
	 * value is above limit by more than rounding.
	 */
	public static boolean exceeds(double value, double limit) {
		return value - limit > 1.0E-9;
	}

	public static long round(double value) {
		return Math.round(value);
	}

	/**
	 * The bullet power that factor asks for, no more than what leaves a robot with energy dead.
	 */
	public static double cappedPower(double energy, double factor) {
		return Math.min(factor, Bullets.powerToKill(energy));
	}

	/**
	 * Scales the values to sum 1; all zeros stay zeros.
	 */
	public static void normalize(double[] values) {
		double sum = 0.0;
		for (double value : values)
			sum += value;
		if (sum > 0.0)
			for (int i = 0; i < values.length; i++)
				values[i] /= sum;
	}

	/**
	 * Scales the first size values so that the largest is 1.
	 */
	public static void rescale(double[] values, int size) {
		double max = 0.0;
		for (int i = 0; i < size; i++)
			max = Math.max(max, values[i]);
		if (max > 0.0)
			for (int i = 0; i < size; i++)
				values[i] /= max;
	}

	/**
	 * The values as a feature vector; a NaN or infinite term counts as 0.
	 */
	public static double[] asVector(double[] values) {
		for (int i = 0; i < values.length; i++)
			if (Double.isNaN(values[i]) || Double.isInfinite(values[i]))
				values[i] = 0.0;
		return values;
	}
}
