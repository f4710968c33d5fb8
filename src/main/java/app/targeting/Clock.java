package app.targeting;

/**
 * This robot's own readings at the current turn.
 */
public interface Clock {
	int getRound();

	long getTime();

	Position getPosition();

	/**
	 * Where the robot will be next turn under the commands set so far.
	 */
	Position getNextPosition();

	double getHeading();

	double getVelocity();

	double getEnergy();

	double getGunHeading();

	double getRadarHeading();
}
