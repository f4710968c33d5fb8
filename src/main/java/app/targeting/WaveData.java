package app.targeting;

/**
 * The values of a wave, all fixed by its source's power: the power it has taken from the shooter's
 * energy, the damage it does to a target, the energy it gives back on a hit and the velocity at
 * which it travels.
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
	double getPower();

	/**
	 * The damage: what a hit takes from the target's energy.
	 */
	double getDamage();

	/**
	 * What a hit gives back to the shooter's energy.
	 */
	double getGain();

	/**
	 * How fast the wave travels.
	 */
	double getVelocity();

	default boolean isActive() {
		return true;
	}

	static String format(WaveData wave) {
		return Strings.format("{}[{} from {}]", wave.getClass().getSimpleName(), wave.getRobot(), wave.getPosition());
	}
}
