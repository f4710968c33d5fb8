package app.targeting;

import java.util.List;

import robocode.Bullet;

/**
 * Finds the wave a bullet of an event belongs to.
 */
public final class WaveMatcher {
	/**
	 * How far a bullet may be from where its wave puts it, for an origin read off interpolated
	 * states.
	 */
	private static final double TOLERANCE = 50.0;
	/**
	 * A wave decided from a window of ticks fires at its earliest possible tick, so its bullet may
	 * trail it by this many ticks of travel more.
	 */
	private static final int LATE_TICKS = 8;

	private WaveMatcher() {
	}

	/**
	 * The going wave of the shooter with the bullet's power whose bullet distance at time lies
	 * nearest the bullet, within the tolerances; null if there is none.
	 */
	public static WaveRecord find(WaveRegistry waves, int enemyId, Bullet bullet, long time) {
		WaveRecord best = null;
		double bestError = Double.POSITIVE_INFINITY;
		for (WaveRecord record : (List<WaveRecord>) waves.records) {
			if (record.getIndex() != enemyId || !record.active || Math.abs(record.getPower() - bullet.getPower()) > 0.01)
				continue;
			Object value = record.getValue();
			if (value instanceof WaveData && !((WaveData) value).isActive())
				continue;
			double error = Math.sqrt(Geometry.distanceSqTo(record.position, bullet.getX(), bullet.getY()))
					- WaveRegistry.bulletDistance(record, time);
			if (error > TOLERANCE || error < -TOLERANCE - LATE_TICKS * record.getVelocity())
				continue;
			if (Math.abs(error) < bestError) {
				best = record;
				bestError = Math.abs(error);
			}
		}
		return best;
	}
}
