package app.targeting;

import robocode.Rules;

/**
 * Bullet rules by power.
 */
public final class Bullets {
	private Bullets() {
	}

	public static double velocity(double power) {
		return Rules.getBulletSpeed(power);
	}

	public static double damage(double power) {
		return Rules.getBulletDamage(power);
	}

	public static double gain(double power) {
		return Rules.getBulletHitBonus(power);
	}

	/**
	 * The least power whose damage takes all of energy.
	 */
	public static double powerToKill(double energy) {
		double power = energy <= 4.0 ? energy / 4.0 : (energy + 2.0) / 6.0;
		return Math.max(Rules.MIN_BULLET_POWER, power);
	}
}
