package app.targeting;

public interface Battlefield {
	double getWidth();

	double getHeight();

	Position getCenter();

	/**
	 * Whether a robot's center can be at position, 18 from every wall or more.
	 */
	boolean contains(Position position);
}
