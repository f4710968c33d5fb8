package app.targeting;

/**
 * Training sample: weight is the normalized offset, scale the inverse distance.
 */
final class Contribution {
	final double weight;
	final double scale;

	Contribution(double weight, double scale) {
		this.weight = weight;
		this.scale = scale;
	}
}
