/*
 * Nodes are Point objects, and newNode starts at our position. expand returns the node itself, our
 * next advanced position, and wall points, falling back to heading-based candidates when no wall
 * points exist. evaluate hands each point to a field model, and draw shows the inset field and a
 * corner arrow.
 */
package app.targeting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Search space whose nodes are destination points: the current one, the next predicted
 * position and points derived from the field walls and the current heading.
 */
public final class WallSmoothing implements Drawable, SearchSpace, TargetAware {
	private final BattleState battle;
	private final Clock clock;
	private final FieldModel fieldModel;
	private Position target;

	public WallSmoothing(BattleState battle) {
		this.battle = battle;
		clock = battle.getStats();
		fieldModel = new FieldModelImpl(battle.getField());
	}

	@Override
	public final boolean canRun() {
		if (battle.getOthers() != 0 && !battle.activeRobots().iterator().hasNext())
			return false;
		return true;
	}

	/**
	 * Builds five points: our projection against the tracked robots, a point 140 ahead along the
	 * heading in the direction of travel, and three rotations of that point about us. Each point
	 * is clamped to the field before wrapping.
	 */
	private List candidatePoints(Snapshot snapshot) {
		Position position = snapshot.getPosition();
		Battlefield field = this.battle.getField();
		List list = new ArrayList();
		list.add(Projections.project(position, field, this.battle.activeRobots()));
		int direction = Geometry.sign(snapshot.getVelocity());
		Vector2 ahead = Geometry.project(position, snapshot.getHeading(), direction * 140.0);
		list.add(ahead);
		list.add(Geometry.rotate(position, ahead, Geometry.CENTER));
		Position start = snapshot.getPosition();
		List sides;
		(sides = new ArrayList()).add(Geometry.rotate(start, ahead, Geometry.LEFT_SIDE));
		sides.add(Geometry.rotate(start, ahead, Geometry.RIGHT_SIDE));
		list.addAll(sides);
		for (Vector2 point : (List<Vector2>)list)
			Projections.clamp(point, field);
		return wrapPoints(list);
	}

	private static List wrapPoints(Iterable iterable) {
		List list = new ArrayList();
		for (Position position : (Iterable<Position>)iterable)
			list.add(new Point(position));
		return list;
	}

	@Override
	public final void setTarget(Position target) {
		this.target = target;
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.setColor(Color.BLACK);
		Battlefield field = battle.getField();
		// Outlines the field inset by 18 on every side.
		canvas.drawField(field.getCenter(), field.getWidth() / 2.0 - 18.0, field.getHeight() / 2.0 - 18.0);
		Position position = clock.getPosition();
		canvas.setColor(Color.BLACK);
		Position center;
		double centerX = (center = battle.getField().getCenter()).getX();
		double centerY = center.getY();
		double dx = position.getX() - centerX;
		double dy = position.getY() - centerY;
		int signX = Geometry.sign(dx);
		int signY = Geometry.sign(dy);
		// The arrow sits 159 units in from the walls at our quadrant's corner, e.g. on a field 800
		// wide with us right of center, x = 400 + 241 = 641.
		double x = centerX + signX * (centerX - 140.0 - 19.0);
		double y = centerY + signY * (centerY - 140.0 - 19.0);
		double angle;
		// The angle depends on which side of center we are on: π with both coordinates below, -π/2
		// with x below and y above, π/2 with x above and y below, and 0 otherwise.
		if (signX == -1 && signY == -1)
			angle = Math.PI;
		else if (signX == -1 && signY == 1)
			angle = -1.5707963267948966;
		else if (signX == 1 && signY == -1)
			angle = 1.5707963267948966;
		else
			angle = 0.0;
		canvas.drawRotatedArrow(new Vector2(x, y), angle);
	}

	@Override
	public final Score evaluate(Object o, Context context) {
		Point point = (Point)o;
		return fieldModel.scorePoint(context, point.position);
	}

	@Override
	public final Iterable expand(Snapshot snapshot, Object o) {
		Point point = (Point)o;
		List list;
		(list = new ArrayList()).add(point);
		Position next;
		// The advanced position is added only when its squared distance from the node exceeds 20,
		// so a near-duplicate is skipped.
		if (Geometry.distanceSq(next = Motion.advance(snapshot), point.position) > 20.0)
			list.add(new Point(next));
		Battlefield field = battle.getField();
		// addAll returns false when there are no wall points, which switches to the heading-based
		// candidates; otherwise wall points at 110 are added as well.
		if (!list.addAll(wrapPoints(Projections.wallPoints(snapshot.getPosition(), field)))) {
			list.addAll(candidatePoints(snapshot));
		} else {
			list.addAll(wrapPoints(Projections.wallPointsAt(snapshot.getPosition(), battle.getField(), 110.0)));
		}
		return list;
	}

	@Override
	public final Object copy(Object o) {
		Point point = (Point)o;
		return new Point(point.position);
	}

	@Override
	public final Object newNode() {
		return new Point(clock.getPosition());
	}
}
