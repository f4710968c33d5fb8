package app.targeting;

/**
 * Weighted points of aim: x an angle offset in radians, y its weight.
 */
public interface Distribution {
	void forEach(PointConsumer action);

	interface PointConsumer {
		void accept(double x, double y);
	}
}
