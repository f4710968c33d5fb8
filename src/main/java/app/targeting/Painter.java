/*
 * Drawing target that takes a color, then dots of a given radius at positions.
 */
package app.targeting;

import java.awt.Color;

public interface Painter {
	void setColor(Color color);

	void drawDot(Position position, double radius);
}
