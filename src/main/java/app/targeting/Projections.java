package app.targeting;

import java.util.ArrayList;
import java.util.List;

/**
 * Points a robot can head for, kept off the walls.
 */
public final class Projections {
	// How far the projected points lie from the robot.
	private static final double REACH = 140.0;
	// A robot nearer a wall than this (140 plus the 19 of the drawn field) is along that wall.
	private static final double WALL_ZONE = 159.0;
	// Destinations stay this far from every wall.
	private static final double MARGIN = 25.0;
	// How far ahead the smoothed heading must stay inside the field.
	private static final double STICK = 150.0;

	private Projections() {
	}

	/**
	 * The point REACH away from position, pushed away from enemies (by the inverse square of their
	 * distance) and, a fifth as much, from the walls.
	 */
	public static Vector2 project(Position position, Battlefield field, Iterable enemies) {
		double x = position.getX();
		double y = position.getY();
		double forceX = 0.0;
		double forceY = 0.0;
		for (Snapshot enemy : (Iterable<Snapshot>) enemies) {
			Position other = enemy.getPosition();
			double distanceSq = Math.max(1.0, Geometry.distanceSq(position, other));
			double distance = Math.sqrt(distanceSq);
			forceX += (x - other.getX()) / distance / distanceSq;
			forceY += (y - other.getY()) / distance / distanceSq;
		}
		forceX += 0.2 * (1.0 / Geometry.sq(Math.max(1.0, x)) - 1.0 / Geometry.sq(Math.max(1.0, field.getWidth() - x)));
		forceY += 0.2 * (1.0 / Geometry.sq(Math.max(1.0, y)) - 1.0 / Geometry.sq(Math.max(1.0, field.getHeight() - y)));
		return Geometry.project(position, Math.atan2(forceX, forceY), REACH);
	}

	/**
	 * Moves point into the field, MARGIN from every wall.
	 */
	public static void clamp(Vector2 point, Battlefield field) {
		point.x = MathUtil.clamp(MARGIN, point.x, field.getWidth() - MARGIN);
		point.y = MathUtil.clamp(MARGIN, point.y, field.getHeight() - MARGIN);
	}

	/**
	 * The wall points at REACH; empty when no wall is near.
	 */
	public static List wallPoints(Position position, Battlefield field) {
		return wallPointsAt(position, field, REACH);
	}

	/**
	 * For every wall near position: the points distance away along the wall both ways and straight
	 * off it, clamped to the field.
	 */
	public static List wallPointsAt(Position position, Battlefield field, double distance) {
		double x = position.getX();
		double y = position.getY();
		List points = new ArrayList();
		if (x < WALL_ZONE || field.getWidth() - x < WALL_ZONE) {
			points.add(new Vector2(x, y + distance));
			points.add(new Vector2(x, y - distance));
			points.add(new Vector2(x < WALL_ZONE ? x + distance : x - distance, y));
		}
		if (y < WALL_ZONE || field.getHeight() - y < WALL_ZONE) {
			points.add(new Vector2(x + distance, y));
			points.add(new Vector2(x - distance, y));
			points.add(new Vector2(x, y < WALL_ZONE ? y + distance : y - distance));
		}
		for (Vector2 point : (List<Vector2>) points)
			clamp(point, field);
		return points;
	}

	/**
	 * Turns angle toward the orbited side (by direction) until the point STICK ahead lies in the
	 * field, giving up after 63 steps of 0.05 (half a turn).
	 */
	static double smooth(Position position, double angle, int direction, Battlefield field) {
		for (int i = 0; i < 63 && !field.contains(Geometry.project(position, angle, STICK)); i++)
			angle += direction * 0.05;
		return angle;
	}
}
