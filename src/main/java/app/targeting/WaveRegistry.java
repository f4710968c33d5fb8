package app.targeting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * Waves from their source until they break. Every turn each wave is measured against every living
 * robot but its shooter: the listeners hear of the robots a real wave has just reached, and a wave
 * that has passed them all or left the field, or whose value has ended, goes to the handler. A
 * wave whose record its owner made inactive is dropped unannounced.
 */
public final class WaveRegistry extends ListenerSupport implements Lifecycle {
	/**
	 * How far a wave must be past a robot's center before its bullet can no longer hit it: half a
	 * robot's diagonal.
	 */
	private static final double PASSED = 26.0;

	private final BattleState state;
	private final EventHandler handler;
	private final Function factory;
	/**
	 * The waves in fire order.
	 */
	final List records = new ArrayList();
	/**
	 * Per wave, one bit for each robot id the wave has reached.
	 */
	private long[] reached = new long[16];
	private final List broken = new ArrayList();

	WaveRegistry(BattleState state, EventHandler handler, Function factory) {
		super(BulletEventListener.class);
		this.state = state;
		this.handler = handler;
		this.factory = factory;
	}

	public final WaveRecord add(RobotState robot, Position source) {
		WaveRecord record = new WaveRecord(robot, source, factory);
		int size = records.size();
		int i = size;
		while (i > 0 && ((WaveRecord) records.get(i - 1)).getRobot().getTime() > robot.getTime())
			i--;
		if (size == reached.length)
			reached = Arrays.copyOf(reached, 2 * size);
		System.arraycopy(reached, i, reached, i + 1, size - i);
		reached[i] = 0L;
		records.add(i, record);
		return record;
	}

	/**
	 * The values of the waves still going, in fire order.
	 */
	final List values() {
		List values = new ArrayList(records.size());
		for (WaveRecord record : (List<WaveRecord>) records) {
			if (record.active && !hasEnded(record))
				values.add(record.getValue());
		}
		return values;
	}

	@Override
	public final void onReset() {
		records.clear();
	}

	@Override
	public final void update() {
		long now = state.getTime();
		Iterable robots = state.trackedRobots();
		Battlefield field = state.getField();
		int kept = 0;
		for (int i = 0, size = records.size(); i < size; i++) {
			WaveRecord record = (WaveRecord) records.get(i);
			if (!record.active)
				continue;
			long mask = reached[i];
			boolean done = hasEnded(record);
			if (!done) {
				Position origin = record.position;
				long fireTime = record.getRobot().getTime();
				double velocity = record.getVelocity();
				double travelled = bulletDistance(record, now);
				boolean passed = true;
				for (TrackedWave robot : (Iterable<TrackedWave>) robots) {
					int id = robot.getId();
					if (id == record.getIndex())
						continue;
					double distance = Geometry.distance(origin, robot.getPosition());
					if (travelled >= distance && (mask & 1L << id) == 0) {
						mask |= 1L << id;
						// The tick its bullet first came as far as the robot's center, as far as
						// the robot's latest position tells.
						notifyReached(record, id, Math.min(now, fireTime - 1 + (long) Math.ceil(distance / velocity)));
					}
					if (travelled <= distance + PASSED)
						passed = false;
				}
				done = passed || travelled > farthestCorner(origin, field);
			}
			if (done) {
				broken.add(record);
			} else {
				records.set(kept, record);
				reached[kept++] = mask;
			}
		}
		records.subList(kept, records.size()).clear();
		for (Object record : broken)
			handler.handle(record);
		broken.clear();
	}

	/**
	 * How far the bullet of a wave is from its origin at time: the wave's radius. Its fire time is
	 * the tick its shooter's energy shows the shot, and the bullet has moved once in that tick
	 * already.
	 */
	static double bulletDistance(WaveData wave, long time) {
		return (time - wave.getRobot().getTime() + 1) * wave.getVelocity();
	}

	/**
	 * Whether the value made for the wave says it is over: a bullet that hit or missed.
	 */
	private static boolean hasEnded(WaveRecord record) {
		Object value = record.getValue();
		if (value instanceof WaveData)
			return !((WaveData) value).isActive();
		return value instanceof BulletView && !((BulletView) value).isActive();
	}

	private static double farthestCorner(Position origin, Battlefield field) {
		double dx = Math.max(origin.getX(), field.getWidth() - origin.getX());
		double dy = Math.max(origin.getY(), field.getHeight() - origin.getY());
		return Math.sqrt(dx * dx + dy * dy);
	}

	private void notifyReached(WaveRecord record, int id, long time) {
		if (!(record.getValue() instanceof Shot))
			return;
		Shot shot = (Shot) record.getValue();
		for (BulletEventListener listener : (Iterable<BulletEventListener>) listeners()) {
			// A failing listener is logged and the others are still told.
			try {
				listener.onWaveReached(shot, id, time);
			} catch (Throwable error) {
				Logger.log.error(error);
			}
		}
	}
}
