package app.targeting;

/**
 * The values of a wave, all fixed by its source's power: the distance it has taken from the
 * shooter's energy (the power), the speed at which it takes a target's energy (the damage), the
 * energy it gives back on a hit and the velocity at which it travels.
 */
public interface WaveData {
	RobotState getRobot();

	/**
	 * The point the wave started from.
	 */
	Position getPosition();

	/**
	 * The id of the robot that fired.
	 */
	int getIndex();

	/**
	 * The power: what firing took from the shooter's energy.
	 */
	double getDistance();

	/**
	 * The damage: what a hit takes from the target's energy.
	 */
	double getSpeed();

	/**
	 * What a hit gives back to the shooter's energy.
	 */
	double getBearing();

	/**
	 * How fast the wave travels.
	 */
	double getLateralVelocity();

	default boolean isActive() {
		return true;
	}

	static String format(WaveData wave) {
		return Strings.format("{}[{} from {}]", wave.getClass().getSimpleName(), wave.getRobot(), wave.getPosition());
	}
}
