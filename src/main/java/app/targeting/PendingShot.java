/*
 * A shot's situation features, wave snapshot and target, held until its virtual wave breaks.
 */
package app.targeting;

final class PendingShot {
	final double[] angles;
	final WaveSnapshot wave;
	final TrackedWave target;

	PendingShot(double[] angles, WaveSnapshot wave, TrackedWave target) {
		this.angles = angles;
		this.wave = wave;
		this.target = target;
	}
}
