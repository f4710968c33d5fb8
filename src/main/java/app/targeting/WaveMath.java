/*
 * Geometry helpers shared by the wave code: the bearing to a robot, the inverse distance to it,
 * and the ids a wave could target.
 */
package app.targeting;

public final class WaveMath {
	public static double bearingOffset(Wave wave, StateRecord hit) {
		// Returns the absolute bearing from the wave's origin to the recorded position, not a
		// relative offset.
		return MathUtil.absoluteBearing(wave.getOrigin(), hit.getPosition());
	}

	public static double inverseDistance(Wave wave, StateRecord hit) {
		// A position exactly at the origin gives 1/0, which is positive infinity.
		return 1.0 / MathUtil.distance(wave.getOrigin(), hit.getPosition());
	}

	public static IdSet targetIds(BattleState battle, Wave wave) {
		// Ids are read at the tick before firing, and the shooter is removed from the resulting
		// set.
		IdArraySet ids = new IdArraySet(battle.getIdsAt(wave.getFireTime() - 1));

		ids.removeId(wave.getShooterId());

		return ids;
	}
}
