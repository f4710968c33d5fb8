package app.targeting;

import java.util.function.IntToDoubleFunction;

/**
 * Angles and points in Robocode's frame: heading 0 points up and angles turn clockwise.
 */
public final class Geometry {
	/**
	 * Turns for rotate: the point is turned about a center by these angles.
	 */
	public static final double CENTER = Math.PI;
	public static final double LEFT_SIDE = -Math.PI / 2.0;
	public static final double RIGHT_SIDE = Math.PI / 2.0;

	private Geometry() {
	}

	public static double sq(double x) {
		return x * x;
	}

	/**
	 * -1 for negative values, 1 otherwise.
	 */
	public static int sign(double x) {
		return x < 0.0 ? -1 : 1;
	}

	/**
	 * The sign of x, or fallback when x is 0.
	 */
	public static int signOr(double x, int fallback) {
		if (x > 0.0)
			return 1;
		if (x < 0.0)
			return -1;
		return fallback;
	}

	/**
	 * The angle in [-PI, PI).
	 */
	public static double normalize(double angle) {
		return angle - 2.0 * Math.PI * Math.floor((angle + Math.PI) / (2.0 * Math.PI));
	}

	public static double bearing(Position from, Position to) {
		return Math.atan2(to.getX() - from.getX(), to.getY() - from.getY());
	}

	public static double distance(Position a, Position b) {
		return Math.sqrt(distanceSq(a, b));
	}

	public static double distanceSq(Position a, Position b) {
		return distanceSqTo(a, b.getX(), b.getY());
	}

	public static double distanceSqTo(Position a, double x, double y) {
		return sq(x - a.getX()) + sq(y - a.getY());
	}

	public static Vector2 project(Position origin, double angle, double distance) {
		return new Vector2(origin.getX() + Math.sin(angle) * distance, origin.getY() + Math.cos(angle) * distance);
	}

	/**
	 * The point turned about center by angle.
	 */
	public static Vector2 rotate(Position center, Position point, double angle) {
		Vector2 result = new Vector2(point);
		result.subtract(center.getX(), center.getY());
		result.rotate(angle);
		result.add(center.getX(), center.getY());
		return result;
	}

	/**
	 * One value per id, in the order the ids are iterated.
	 */
	public static double[] mapIds(EnemyIndex ids, IntToDoubleFunction function) {
		double[] values = new double[ids.size()];
		IdIterator iterator = ids.ids();
		for (int i = 0; iterator.hasNext(); i++)
			values[i] = function.applyAsDouble(iterator.nextInt());
		return values;
	}

	public static void scale(double[] values, double factor) {
		for (int i = 0; i < values.length; i++)
			values[i] *= factor;
	}

	/**
	 * How many values lie below 0.
	 */
	public static int countNegative(double[] values) {
		int count = 0;
		for (double value : values)
			if (value < 0.0)
				count++;
		return count;
	}

	/**
	 * How many values lie above 0.
	 */
	public static int countPositive(double[] values) {
		int count = 0;
		for (double value : values)
			if (value > 0.0)
				count++;
		return count;
	}

	public static int maxIndex(double[] values) {
		int best = 0;
		for (int i = 1; i < values.length; i++)
			if (values[i] > values[best])
				best = i;
		return best;
	}

	public static int minIndex(double[] values) {
		int best = 0;
		for (int i = 1; i < values.length; i++)
			if (values[i] < values[best])
				best = i;
		return best;
	}

	public static double maxOf(double[] values) {
		double max = Double.NEGATIVE_INFINITY;
		for (double value : values)
			max = Math.max(max, value);
		return max;
	}

	/**
	 * Starts each running sum at the depth of its lowest point, so no sum of a sweep drops below 0
	 * and spans that wrap past the seam start open.
	 */
	public static void startAtLowest(double[] sums, double[] minSums) {
		for (int i = 0; i < sums.length; i++)
			sums[i] = -minSums[i];
	}
}
