/*
 * Pairs a tracked target with a wave, the point it was fired from and a caller tag, and caches the
 * bullet speed that the wave's power gives.
 */
package app.targeting;

final class BreakingWave {
	final TrackedWave target;
	final Wave wave;
	final Position origin;
	final Object tag;
	final double speed;

	private BreakingWave(TrackedWave target, Wave wave, Position origin, Object tag) {
		this.target = target;
		this.wave = wave;
		this.origin = origin;
		this.tag = tag;
		speed = Bullets.velocity(wave.getPower());
	}

	BreakingWave(TrackedWave target, Wave wave, Position origin, Object tag, byte unused) {
		this(target, wave, origin, tag);
	}
}
