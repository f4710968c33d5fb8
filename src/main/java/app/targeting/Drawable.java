/*
 * A part that paints itself; the host calls draw on each one when painting.
 */
package app.targeting;

public interface Drawable {
	void draw(Canvas canvas);
}
