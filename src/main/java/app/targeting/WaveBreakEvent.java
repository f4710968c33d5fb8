/*
 * Notice that a tracked wave has passed its target, carrying the wave, the target and the caller's
 * tag.
 */
package app.targeting;

public final class WaveBreakEvent {
	private final Wave wave;
	public final TrackedWave target;
	public final Object tag;
	private final double angle;
	private final double distance;

	public WaveBreakEvent(Wave wave, TrackedWave target, Object tag) {
		this.wave = wave;
		this.target = target;
		this.tag = tag;
		angle = Double.NaN;
		distance = Double.NaN;
	}
}
