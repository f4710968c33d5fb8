/*
 * Search node that wraps a position in a new Vector2 and paints it as a single point.
 */
package app.targeting;

public final class Point implements Paintable {
	final Position position;

	Point(Position position) {
		this.position = new Vector2(position);
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.drawPoint(position);
	}
}
