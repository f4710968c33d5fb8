package app.targeting;

/**
 * Training sample: the normalized offset, weighted by the inverse distance.
 */
final class Contribution {
	final double offset;
	final double weight;

	Contribution(double offset, double weight) {
		this.offset = offset;
		this.weight = weight;
	}
}
