/*
 * A position changed in place, so repeated moves need no new objects.
 */
package app.targeting;

public final class MutablePoint implements Position {
	private double x;
	private double y;

	public MutablePoint() {
	}

	public MutablePoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public final double getX() {
		return x;
	}

	@Override
	public final double getY() {
		return y;
	}

	/**
	 * Copies the coordinates, so later changes to position do not follow.
	 */
	public final void set(Position position) {
		x = position.getX();
		y = position.getY();
	}

	/**
	 * Heading 0 points along +y: heading 0 with distance 10 adds 10 to y and nothing to x.
	 */
	public final void moveAlong(double heading, double distance) {
		x += Math.sin(heading) * distance;
		y += Math.cos(heading) * distance;
	}
}
