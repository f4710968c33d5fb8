package app.targeting;

/**
 * Distances between robots and waves.
 */
public final class Waves {
	private Waves() {
	}

	/**
	 * The robot of robots nearest to position, or null when there is none.
	 */
	public static TrackedWave nearestRobot(Position position, Iterable robots) {
		TrackedWave nearest = null;
		double best = Double.POSITIVE_INFINITY;
		for (TrackedWave robot : (Iterable<TrackedWave>) robots) {
			double distance = Geometry.distanceSq(position, robot.getPosition());
			if (distance < best) {
				best = distance;
				nearest = robot;
			}
		}
		return nearest;
	}

	/**
	 * The ticks until wave reaches the position of state, from the time of state; not above 0 once
	 * it has passed the center.
	 */
	static double ticksTo(Wave wave, MotionState state) {
		return (Geometry.distance(wave.getOrigin(), state.getPosition()) - wave.getRadius(state.getTime()))
			/ wave.getVelocity();
	}
}
