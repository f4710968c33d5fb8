package app.targeting;

/**
 * An enemy's situation at a sample: velocity along its heading, acceleration and turn rate per
 * tick (radians), ticks since it last slowed down, distance covered lately and distance to the
 * nearest wall.
 */
public final class Params {
	/**
	 * Standing still far from any wall; its attribute count gives the kd-tree's dimensions.
	 */
	public static final Params EMPTY = new Params(0.0, 0.0, 0.0, 0.0, 0.0, Double.POSITIVE_INFINITY);

	public final double velocity;
	public final double acceleration;
	public final double turnRate;
	public final double decelTime;
	public final double travelDistance;
	public final double wallDistance;

	public Params(double velocity, double acceleration, double turnRate, double decelTime, double travelDistance,
		double wallDistance) {
		this.velocity = velocity;
		this.acceleration = acceleration;
		this.turnRate = turnRate;
		this.decelTime = decelTime;
		this.travelDistance = travelDistance;
		this.wallDistance = wallDistance;
	}
}
