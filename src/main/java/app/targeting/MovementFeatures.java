package app.targeting;

/**
 * How one robot moved up to a tick: its velocity toward the nearest other robot and the angle it
 * swept across that robot's view per tick, and the ticks and distance since its speed and since
 * its direction last changed.
 */
public final class MovementFeatures implements TimedEntry {
	public static final MovementFeatures EMPTY = new MovementFeatures(-1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);

	private final long time;
	public final double advanceVelocity;
	public final double lateralVelocity;
	public final double timeSinceVelocityChange;
	public final double timeSinceDirectionChange;
	public final double distanceSinceVelocityChange;
	public final double distanceSinceDirectionChange;

	MovementFeatures(long time, double advanceVelocity, double lateralVelocity,
			double timeSinceVelocityChange, double timeSinceDirectionChange,
			double distanceSinceVelocityChange, double distanceSinceDirectionChange) {
		this.time = time;
		this.advanceVelocity = advanceVelocity;
		this.lateralVelocity = lateralVelocity;
		this.timeSinceVelocityChange = timeSinceVelocityChange;
		this.timeSinceDirectionChange = timeSinceDirectionChange;
		this.distanceSinceVelocityChange = distanceSinceVelocityChange;
		this.distanceSinceDirectionChange = distanceSinceDirectionChange;
	}

	@Override
	public final long getTime() {
		return time;
	}
}
