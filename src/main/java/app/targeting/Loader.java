package app.targeting;

import java.util.Collection;

/**
 * Keeps, per (shooter, target) pair, the target's situation as the shooter saw it at each of the
 * target's states this round. The host offers it every part, and the battle among them gives the
 * field for the wall distance.
 */
public final class Loader extends ListenerSupport implements Source, StateUpdateListener, DeathListener {
	// Enough ticks to cover the slowest wave crossing the field.
	private static final int HISTORY = 300;
	private static final double WALL_MARGIN = 18.0;

	private final ActionPool robots;
	private final IntBiFunction pairs;

	public Loader(Host host) {
		super(BattleState.class);
		this.robots = ActionPool.create(host, Latest::new);
		this.pairs = ActionGrid.create(host, History::new);
	}

	/**
	 * The situation at time, or at the first state after it; EMPTY before the pair's first one.
	 */
	public final SituationFeatures get(int shooterId, int targetId, long time) {
		Timeline situations = ((History) pairs.apply(shooterId, targetId)).situations;

		return situations.size() == 0 ? SituationFeatures.EMPTY : (SituationFeatures) situations.getAt(time);
	}

	/**
	 * Each robot alive with a state is a shooter of the updated one, from its latest position.
	 */
	public final void onStateUpdate(int id, ScanState state) {
		Latest target = (Latest) robots.apply(id);
		double acceleration = 0.0;

		if (target.last != null) {
			acceleration = (Math.abs(state.getVelocity()) - Math.abs(target.last.getVelocity()))
					/ Math.max(1, state.getTime() - target.last.getTime());
		}

		target.last = state;

		Battlefield field = ((BattleState) listeners().iterator().next()).getBattlefield();
		Position position = state.getPosition();

		for (Latest shooter : (Collection<Latest>) robots.getActions()) {
			if (shooter == target || shooter.last == null) {
				continue;
			}

			History history = (History) pairs.apply(shooter.id, id);
			Position origin = shooter.last.getPosition();
			double bearing = Geometry.bearing(origin, position);
			history.direction = Geometry.signOr(state.getVelocity() * Math.sin(state.getHeading() - bearing), history.direction);

			history.situations.add(new SituationFeatures(state.getTime(), history.direction, acceleration,
					Geometry.distance(origin, position),
					wallDistance(field, position, bearing + history.direction * Math.PI / 2.0)));
		}
	}

	public final void onUnitDeath(int id, UnitEvent event) {
		((Latest) robots.apply(id)).last = null;
	}

	/**
	 * The distance from position along heading to the wall margin.
	 */
	private static double wallDistance(Battlefield field, Position position, double heading) {
		double dx = Math.sin(heading);
		double dy = Math.cos(heading);
		double x = position.getX();
		double y = position.getY();
		double toX = dx > 0.0 ? (field.getWidth() - WALL_MARGIN - x) / dx
				: dx < 0.0 ? (WALL_MARGIN - x) / dx : Double.POSITIVE_INFINITY;
		double toY = dy > 0.0 ? (field.getHeight() - WALL_MARGIN - y) / dy
				: dy < 0.0 ? (WALL_MARGIN - y) / dy : Double.POSITIVE_INFINITY;

		return Math.max(0.0, Math.min(toX, toY));
	}

	private static final class Latest implements ActionItem {
		final int id;
		ScanState last;

		Latest(int id) {
			this.id = id;
		}

		public void execute() {
			last = null;
		}
	}

	private static final class History implements ActionTask {
		final Timeline situations = new ListTimeline(HISTORY);
		int direction;

		public void execute() {
			situations.clear();
			direction = 1;
		}
	}
}
