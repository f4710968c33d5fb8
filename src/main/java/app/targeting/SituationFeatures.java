package app.targeting;

/**
 * A target as a shooter saw it at a tick: the sign of its motion across the shooter's line
 * (clockwise 1, kept while it stands), its change of speed per tick, its distance, and how far it
 * can go on in that direction, square to the line, before the wall margin.
 */
public final class SituationFeatures implements TimedEntry {
	public static final SituationFeatures EMPTY = new SituationFeatures(-1, 1, 0.0, 0.0, 0.0);

	private final long time;
	public final int direction;
	public final double acceleration;
	public final double distance;
	public final double wallDistance;

	SituationFeatures(long time, int direction, double acceleration, double distance, double wallDistance) {
		this.time = time;
		this.direction = direction;
		this.acceleration = acceleration;
		this.distance = distance;
		this.wallDistance = wallDistance;
	}

	@Override
	public final long getTime() {
		return time;
	}
}
