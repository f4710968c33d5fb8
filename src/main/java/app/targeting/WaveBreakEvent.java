package app.targeting;

public final class WaveBreakEvent {
	private final Wave wave;
	public final TrackedWave bullet;
	public final Object tag;
	private final double angle;
	private final double distance;

	public WaveBreakEvent(Wave wave, TrackedWave bullet, Object tag) {
		this.wave = wave;
		this.bullet = bullet;
		this.tag = tag;
		// This constructor always leaves the angle and the distance as NaN.
		angle = Double.NaN;
		distance = Double.NaN;
	}
}
