package app.targeting;

/**
 * A shot's source: the robot that fired, the tick it fired at and the power.
 */
public final class RobotState {
	private final int id;
	private final long time;
	private final double power;

	public RobotState(int id, long time, double power) {
		this.id = id;
		this.time = time;
		this.power = power;
	}

	public final int getId() {
		return id;
	}

	public final long getTime() {
		return time;
	}

	public final double getPower() {
		return power;
	}

	@Override
	public final String toString() {
		return Strings.format("#{} t={} p={}", id, time, power);
	}
}
