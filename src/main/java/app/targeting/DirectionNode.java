package app.targeting;

/**
 * A surf node: orbit point clockwise (1) or the other way (-1).
 */
public final class DirectionNode {
	final int direction;
	final Position point;

	DirectionNode(int direction, Position point) {
		this.direction = direction;
		this.point = point;
	}
}
