package app.targeting;

/**
 * An edge of one point's angular span: a positive weight opens it, a negative one closes it.
 * Crossings sort by angle.
 */
final class Crossing implements Comparable<Crossing> {
	final double angle;
	final double weight;
	final int index;

	Crossing(double angle, double weight, int index) {
		this.angle = angle;
		this.weight = weight;
		this.index = index;
	}

	@Override
	public final int compareTo(Crossing other) {
		return Double.compare(angle, other.angle);
	}

	@Override
	public final String toString() {
		return Strings.format("{}@{}#{}", weight, angle, index);
	}
}
