/*
 * A fixed width-by-height battlefield whose center is computed once at construction and reused;
 * containment keeps an 18-unit band along every wall outside the field.
 */
package app.targeting;

public final class RectBattlefield implements Battlefield {
	private final double width;
	private final double height;
	private final Position center;

	public RectBattlefield(double width, double height) {
		this.width = width;
		this.height = height;
		this.center = new Vector2(width / 2.0, height / 2.0);
	}

	@Override
	public final double getWidth() {
		return width;
	}

	@Override
	public final double getHeight() {
		return height;
	}

	@Override
	public final Position getCenter() {
		return center;
	}

	@Override
	public final boolean contains(Position position) {
		// Bounds are inclusive, so on an 800-wide field x from 18 to 782 counts as inside.
		return position.getX() >= 18.0 && position.getX() <= width - 18.0 && position.getY() >= 18.0
			&& position.getY() <= height - 18.0;
	}
}
