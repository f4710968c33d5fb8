/*
 * Anything that renders itself onto a Canvas handed to draw.
 */
package app.targeting;

public interface Paintable {
	void draw(Canvas canvas);
}
