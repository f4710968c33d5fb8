package app.targeting;

/**
 * Bullet values by power, as the wave matching reads them.
 */
public final class Factors {
	private Factors() {
	}

	/**
	 * The damage a bullet of that power does.
	 */
	public static double damage(double power) {
		return Bullets.damage(power);
	}
}
