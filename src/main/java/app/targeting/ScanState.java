/*
 * An immutable record of one robot's id, tick, energy, position, heading and velocity at a single
 * tick. It is read as a Snapshot, and as a TimedEntry it can sit in time-ordered histories.
 */
package app.targeting;

/**
 * A robot's stored state at a tick: its own status, or what a scan saw of an enemy.
 */
public class ScanState implements Snapshot, TimedEntry {
	private final int id;
	private final long time;
	private final double energy;
	/**
	 * Stored by reference as given; the Position interface exposes only getters.
	 */
	private final Position position;
	private final double heading;
	private final double velocity;

	public ScanState(int id, long time, double energy, Position position, double heading, double velocity) {
		this.id = id;
		this.time = time;
		this.energy = energy;
		this.position = position;
		this.heading = heading;
		this.velocity = velocity;
	}

	@Override
	public final int getId() {
		return id;
	}

	@Override
	public final long getTime() {
		return time;
	}

	@Override
	public final double getEnergy() {
		return energy;
	}

	@Override
	public final Position getPosition() {
		return position;
	}

	@Override
	public final double getHeading() {
		return heading;
	}

	@Override
	public final double getVelocity() {
		return velocity;
	}

	/**
	 * The text omits heading and velocity; unlike the getters this method is not final.
	 */
	@Override
	public String toString() {
		return Strings.format("#{} t={} e={} at {}", id, time, energy, position);
	}
}
