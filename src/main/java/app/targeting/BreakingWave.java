package app.targeting;

final class BreakingWave {
	final TrackedWave bullet;
	final Wave wave;
	final Position origin;
	final Object tag;
	final double speed;

	private BreakingWave(TrackedWave bullet, Wave wave, Position origin, Object tag) {
		this.bullet = bullet;
		this.wave = wave;
		this.origin = origin;
		this.tag = tag;
		// Speed is fixed from the wave's power when the wave starts being tracked.
		speed = Bullets.velocity(wave.getPower());
	}

	BreakingWave(TrackedWave bullet, Wave wave, Position origin, Object tag, byte unused) {
		this(bullet, wave, origin, tag);
	}
}
