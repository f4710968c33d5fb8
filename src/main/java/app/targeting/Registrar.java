package app.targeting;

import java.util.ArrayDeque;
import java.util.function.IntFunction;

import robocode.Rules;

/**
 * Turns each fresh state of an enemy into its situation and hands it to every FireRegistrar.
 */
public final class Registrar extends ListenerSupport implements StateUpdateListener {
	/**
	 * The distance travelled is measured over this many ticks.
	 */
	private static final long TRAVEL_TICKS = 20L;
	private final BattleState state;
	private final IntFunction tracks;

	public Registrar(Host host, BattleState state) {
		super(FireRegistrar.class);
		this.state = state;
		tracks = ActionPool.create(host, Track::new);
	}

	@Override
	public final void onStateUpdate(int id, ScanState scan) {
		// Id 0 is this robot; only enemies are recorded.
		if (id == 0)
			return;
		Track track = (Track)tracks.apply(id);
		ScanState previous = track.previous;
		long time = scan.getTime();
		double velocity = scan.getVelocity();
		double acceleration = 0.0;
		double turnRate = 0.0;
		if (previous == null) {
			track.lastDecel = time;
		} else {
			// Over a gap between scans the changes are averaged per tick.
			double ticks = Math.max(1L, time - previous.getTime());
			acceleration = MathUtil.clamp(-Rules.DECELERATION, (velocity - previous.getVelocity()) / ticks,
				Rules.DECELERATION);
			turnRate = MathUtil.clamp(-Rules.MAX_TURN_RATE_RADIANS,
				Geometry.normalize(scan.getHeading() - previous.getHeading()) / ticks, Rules.MAX_TURN_RATE_RADIANS);
			if (Math.abs(velocity) < Math.abs(previous.getVelocity()))
				track.lastDecel = time;
		}
		Position position = scan.getPosition();
		ArrayDeque recent = track.recent;
		while (!recent.isEmpty() && ((ScanState)recent.peekFirst()).getTime() < time - TRAVEL_TICKS)
			recent.pollFirst();
		double travel = recent.isEmpty() ? 0.0 : Geometry.distance(((ScanState)recent.peekFirst()).getPosition(), position);
		recent.addLast(scan);
		track.previous = scan;
		double x = position.getX();
		double y = position.getY();
		Battlefield field = state.getBattlefield();
		double wall = Math.min(Math.min(x, field.getWidth() - x), Math.min(y, field.getHeight() - y));
		Params params = new Params(velocity, acceleration, turnRate, time - track.lastDecel, travel, wall);
		BulletEvent event = new BulletEvent(id, time, x, y, scan.getHeading());
		for (FireRegistrar registrar : (Iterable<FireRegistrar>)listeners())
			registrar.recordWave(event, params);
	}

	/**
	 * An enemy's states of this round that the next situation is measured against.
	 */
	private static final class Track implements ActionItem {
		final ArrayDeque recent = new ArrayDeque();
		ScanState previous;
		long lastDecel;

		@Override
		public final void execute() {
			previous = null;
			recent.clear();
		}
	}
}
