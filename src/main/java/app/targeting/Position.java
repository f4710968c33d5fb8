package app.targeting;

/**
 * A point of the battlefield.
 */
public interface Position {
	double getX();

	double getY();
}
