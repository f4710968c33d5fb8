package app.targeting;

/**
 * A point that can be moved in place.
 */
public final class Vector2 implements Position {
	double x;
	double y;

	public Vector2(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Vector2(Position position) {
		this(position.getX(), position.getY());
	}

	@Override
	public final double getX() {
		return x;
	}

	@Override
	public final double getY() {
		return y;
	}

	public final void add(double dx, double dy) {
		x += dx;
		y += dy;
	}

	public final void subtract(double dx, double dy) {
		x -= dx;
		y -= dy;
	}

	/**
	 * Turns the point about the origin by angle, clockwise as Robocode's headings turn.
	 */
	public final void rotate(double angle) {
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		double nx = x * cos + y * sin;
		double ny = -x * sin + y * cos;
		x = nx;
		y = ny;
	}

	@Override
	public final String toString() {
		return Strings.format("({}, {})", x, y);
	}
}
