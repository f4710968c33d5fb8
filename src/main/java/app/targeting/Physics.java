package app.targeting;

import robocode.Rules;

/**
 * One tick of a robot's movement under Robocode's rules.
 */
public final class Physics {
	private Physics() {
	}

	/**
	 * The heading after turning toward the remaining turn at the rate the speed allows.
	 */
	public static double nextHeading(double heading, double turn, double speed) {
		double limit = Rules.getTurnRateRadians(speed);
		return Geometry.normalize(heading + MathUtil.clamp(-limit, turn, limit));
	}

	/**
	 * The speed after one tick toward the remaining distance: up by 1, down by 2, slowing in time
	 * to stop at the end of the distance.
	 */
	public static double nextVelocity(double speed, double distance, double maxVelocity) {
		if (distance < 0.0)
			return -nextVelocity(-speed, -distance, maxVelocity);
		double goal = Math.min(maxVelocity, maxSpeedToStop(distance));
		// Braking by 2 stops a reverse speed under 2 within the tick; the rest of it accelerates by 1.
		if (speed < 0.0)
			return Math.min(speed < -Rules.DECELERATION ? speed + Rules.DECELERATION
				: (1.0 + speed / Rules.DECELERATION) * Rules.ACCELERATION, goal);
		if (speed > goal)
			return Math.max(speed - Rules.DECELERATION, goal);
		return Math.min(speed + Rules.ACCELERATION, goal);
	}

	/**
	 * The highest speed from which the robot still stops within distance, braking by 2 a tick.
	 */
	private static double maxSpeedToStop(double distance) {
		double ticks = Math.max(1.0, Math.ceil((Math.sqrt(4.0 * distance + 1.0) - 1.0) / 2.0));
		if (Double.isInfinite(ticks))
			return Rules.MAX_VELOCITY;
		double braking = ticks * (ticks - 1.0) / 2.0 * Rules.DECELERATION;
		return (ticks - 1.0) * Rules.DECELERATION + (distance - braking) / ticks;
	}
}
