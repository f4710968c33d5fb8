/*
 * Scan and death events keep a set of known enemies and a set of stale ids. steer runs each tick:
 * it updates staleness from scan ages, picks a primary when needed and sets the radar, body and
 * gun turns. Scanning the primary clears it, so the next steer picks another enemy.
 */
package app.targeting;

import robocode.Rules;
import robocode.ScannedRobotEvent;

/**
 * Keeps track of scanned enemies and turns the radar toward the one seen longest ago.
 */
public final class TargetSelector implements ScanListener, Resettable, Steerer, DeathListener, Drawable {
	private final IdSet enemies = new IdSetImpl();
	private final IndexSet staleIds = new BitIndexSet(10);
	private final BattleState battle;
	private final Clock clock;
	private final Iterable others;
	private int primary = 0;
	private int lastAngle = 1;

	public TargetSelector(BattleState battle) {
		this.battle = battle;
		clock = battle.getStats();
		others = null;
	}

	@Override
	public final void reset() {
		enemies.clear();
		staleIds.clear();
		primary = 0;
		lastAngle = Geometry.sign(angleTo(battle.getField().getCenter()));
	}

	@Override
	public final void onEnemyScanned(int i, ScannedRobotEvent event) {
		staleIds.remove(i);
		enemies.add(i);
		if (i == primary)
			primary = 0;
	}

	@Override
	public final void onUnitDeath(int i, UnitEvent event) {
		staleIds.remove(i);
		enemies.remove(i);
		if (i == primary)
			primary = 0;
	}

	@Override
	public final void steer(RobotControl robot) {
		boolean invalid = false;
		IdIterator iterator = enemies.ids();
		while (iterator.hasNext()) {
			int id;
			// Ages wrap every 64 ticks. An enemy unseen for 31 ticks turns stale, at 89 ticks (89
			// mod 64 = 25) it leaves the stale set, and at 95 it turns stale again. A primary that
			// turns stale forces a new pick.
			if (ageOf(id = iterator.nextInt()) == 25L)
				staleIds.remove(id);
			else if (ageOf(id) == 31L && staleIds.add(id) && primary == id)
				invalid = true;
		}
		IdIterator iterator1 = staleIds.ids();
		while (iterator1.hasNext()) {
			int id;
			enemies.add(id = iterator1.nextInt());
		}
		// Picks wait until every remaining opponent is known; until then the radar spins in the
		// lastAngle direction.
		if (enemies.size() >= battle.getOthers() && battle.getOthers() > 0) {
			if (primary == 0) {
				pickTarget();
			} else if (robot.getRadarTurnRemaining() == 0.0) {
				enemies.add(primary);
				pickTarget();
			} else if (invalid) {
				pickTarget();
			}
			int target = primary;
			Snapshot snapshot = battle.snapshotOf(target);
			double angle = angleTo(snapshot.getPosition());
			if (battle.getTime() - snapshot.getTime() <= 30L) {
				// Farthest the target can have moved, e.g. 3 ticks at 8 per tick give 24; the
				// floor keeps it positive for a snapshot from this tick.
				double max = Math.max(1.0E-9, Rules.MAX_VELOCITY * (battle.getTime() - snapshot.getTime()));
				double distance = Geometry.distance(clock.getPosition(), snapshot.getPosition());
				double width;
				// Overshoot angle past the last bearing, e.g. 24 / 400 = 0.06 rad. When the reach
				// comes within 30 of the distance, e.g. 24 at distance 50, the width is infinite
				// and the radar just spins.
				if ((width = max > distance - 30.0 ? Double.POSITIVE_INFINITY : max / distance) != Double.POSITIVE_INFINITY) {
					double turn = angle + lastAngle * width;
					double heading = clock.getRadarHeading() + turn;
					double[] angles;
					// Enemy angles from the planned heading are multiplied by the sweep sign; if
					// none lies further along the sweep, the radar stops exactly there, otherwise
					// it keeps spinning.
					Geometry.scale(angles = anglesFor(enemies, heading), lastAngle);
					if (Geometry.countPositive(angles) <= 0) {
						setMove(robot, turn);
						return;
					}
				}
			}
			setMove(robot, lastAngle);
		} else {
			setMove(robot, lastAngle);
		}
	}

	private long ageOf(int i) {
		return (battle.getTime() - timeOf(i)) % 64L;
	}

	/**
	 * Chooses among the longest-unseen enemies by applying bestIndex to their angles from the
	 * radar heading. The sweep sign comes from the chosen angle, with the old sign as fallback.
	 */
	private void pickTarget() {
		EnemyList list;
		if ((list = selectEnemies()).size() > 0) {
			double[] angles;
			int index = TargetSelector.bestIndex(angles = anglesFor(list, clock.getRadarHeading()));
			primary = list.get(index);
			lastAngle = Geometry.signOr(angles[index], lastAngle);
		} else {
			Log.logger.warn("{} enemies.size = {}, others = {}", Long.valueOf(battle.getTime()), Integer.valueOf(list.size()),
				Integer.valueOf(battle.getOthers()));
		}
	}

	/**
	 * Turns the radar by the angle. Beyond π/4 either way, the body and gun, when not already set,
	 * turn endlessly the same way; otherwise they are held at 0.
	 */
	private static void setMove(RobotControl robot, double angle) {
		double turn;
		if (Math.abs(angle) > 0.7853981633974483)
			turn = Geometry.sign(angle) * Double.POSITIVE_INFINITY;
		else
			turn = 0.0;
		if (!robot.isBodyTurnSet())
			robot.setTurnBody(turn);
		if (!robot.isGunTurnSet())
			robot.setTurnGun(turn);
		robot.setTurnRadar(angle);
	}

	private static void setMove(RobotControl robot, int direction) {
		setMove(robot, direction * Double.POSITIVE_INFINITY);
	}

	private double angleTo(Position position) {
		return Geometry.normalize(bearingTo(position) - clock.getRadarHeading());
	}

	private double bearingTo(Position position) {
		return Geometry.bearing(clock.getNextPosition(), position);
	}

	/**
	 * Keeps non-stale enemies scanned no later than the oldest non-stale scan, or else any enemy
	 * with such a time. Throws if the selection is still empty, and returns empty only when there
	 * are no enemies.
	 */
	private EnemyList selectEnemies() {
		Selection selection = new EnemyListImpl();
		if (enemies.size() > 0) {
			long oldest = oldestTime();
			IdIterator iterator = enemies.ids();
			while (iterator.hasNext()) {
				int id;
				if (!staleIds.contains(id = iterator.nextInt()) && timeOf(id) <= oldest)
					selection.add(id);
			}
			if (selection.isEmpty()) {
				IdIterator iterator1 = enemies.ids();
				while (iterator1.hasNext()) {
					int id;
					if (timeOf(id = iterator1.nextInt()) <= oldest)
						selection.add(id);
				}
			}
			if (selection.isEmpty())
				throw new IllegalStateException();
		}
		return selection;
	}

	/**
	 * Gives Long.MAX_VALUE when every enemy is stale, so the fallback in selectEnemies then admits
	 * all of them.
	 */
	private long oldestTime() {
		int first = enemies.first();
		if (!staleIds.contains(first))
			return timeOf(first);
		long oldest = Long.MAX_VALUE;
		IdIterator iterator = enemies.ids();
		while (iterator.hasNext()) {
			long time;
			int id;
			if (!staleIds.contains(id = iterator.nextInt()) && (time = timeOf(id)) <= oldest)
				oldest = time;
		}
		return oldest;
	}

	private long timeOf(int i) {
		return battle.snapshotOf(i).getTime();
	}

	private double[] anglesFor(EnemyIndex ids, double heading) {
		return Geometry.mapIds(ids,
			i -> Geometry.normalize(bearingTo(battle.snapshotOf(i).getPosition()) - heading));
	}

	/**
	 * Takes the extreme angle on the side with more enemies, e.g. {-0.2, 0.1, 0.5} gives 0.5; on a
	 * tie the angle of larger magnitude wins.
	 */
	private static int bestIndex(double[] angles) {
		int first = Geometry.countNegative(angles);
		int last;
		if ((last = Geometry.countPositive(angles)) > first)
			return Geometry.maxIndex(angles);
		if (first > last)
			return Geometry.minIndex(angles);
		int min = Geometry.minIndex(angles);
		int max = Geometry.maxIndex(angles);
		if (Math.abs(angles[min]) > Math.abs(angles[max]))
			return min;
		return max;
	}

	@Override
	public final void draw(Canvas canvas) {
	}
}
