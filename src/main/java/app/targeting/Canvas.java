/*
 * Draws marks on one Graphics2D by building java.awt shapes from a center point or start point,
 * then drawing or filling each at once. The colour that was set last applies to every following
 * shape.
 */
package app.targeting;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Draws on the battle view through the robot's Graphics2D, in battlefield coordinates.
 */
public final class Canvas implements Painter {
	private final Graphics2D g;

	public Canvas(Graphics2D g) {
		this.g = g;
	}

	@Override
	public final void setColor(Color color) {
		g.setColor(color);
	}

	@Override
	public final void drawDot(Position position, double radius) {
		// The bounding box is centered on position, so a radius of 2 fills a 4-by-4 dot.
		g.fill(new Ellipse2D.Double(position.getX() - radius, position.getY() - radius, 2.0 * radius, 2.0 * radius));
	}

	public final void drawDot(Position position) {
		drawDot(position, 2.0);
	}

	public final void drawPoint(Position position) {
		// Outlines a circle of radius 4 about position, twice the radius of the default dot.
		g.draw(new Ellipse2D.Double(position.getX() - 4.0, position.getY() - 4.0, 8.0, 8.0));
	}

	/**
	 * The rectangle of the given half sizes about center.
	 */
	public final void drawField(Position center, double halfWidth, double halfHeight) {
		g.draw(new Rectangle2D.Double(center.getX() - halfWidth, center.getY() - halfHeight, 2.0 * halfWidth,
			2.0 * halfHeight));
	}

	/**
	 * An arrow from position toward heading angle.
	 */
	public final void drawRotatedArrow(Position position, double angle) {
		// Draws a shaft 40 long, then two 10-long barbs from the tip at angle ± 2.6 radians. The
		// barbs point back about 31 degrees off the shaft.
		Vector2 tip = Geometry.project(position, angle, 40.0);
		g.draw(new Line2D.Double(position.getX(), position.getY(), tip.getX(), tip.getY()));
		Vector2 left = Geometry.project(tip, angle + 2.6, 10.0);
		Vector2 right = Geometry.project(tip, angle - 2.6, 10.0);
		g.draw(new Line2D.Double(tip.getX(), tip.getY(), left.getX(), left.getY()));
		g.draw(new Line2D.Double(tip.getX(), tip.getY(), right.getX(), right.getY()));
	}
}
