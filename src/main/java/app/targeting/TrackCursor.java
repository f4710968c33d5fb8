/*
 * A forward cursor over time, x and y samples, moved on by advance.
 */
package app.targeting;

public interface TrackCursor {
	boolean hasNext();

	long getTime();

	double getX();

	double getY();

	void advance();
}
