package app.targeting;

/**
 * A state between two stored ones, or past the ends.
 */
final class InterpolatedState implements StateRecord {
	private final long time;
	private final double energy;
	private final Position position;
	private final double heading;
	private final double velocity;

	InterpolatedState(long time, double energy, Position position, double heading, double velocity) {
		this.time = time;
		this.energy = energy;
		this.position = position;
		this.heading = heading;
		this.velocity = velocity;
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
}
