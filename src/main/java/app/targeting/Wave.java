package app.targeting;

import robocode.Rules;

/**
 * A wave as the parts read it, from its data.
 */
public interface Wave extends WaveData {
	default int getShooterId() {
		return getIndex();
	}

	default long getFireTime() {
		return getRobot().getTime();
	}

	default long getTime() {
		return getFireTime();
	}

	default Position getOrigin() {
		return getPosition();
	}

	default double radiusAt(long time) {
		return WaveRegistry.bulletDistance(this, time);
	}

	default double getRadius(long time) {
		return radiusAt(time);
	}

	default double distanceTo(Position position) {
		return Geometry.distance(getOrigin(), position);
	}

	/**
	 * The widest angle a robot at full speed can turn from the wave's line.
	 */
	default double getMaxEscapeAngle() {
		return Math.asin(Rules.MAX_VELOCITY / getVelocity());
	}
}
