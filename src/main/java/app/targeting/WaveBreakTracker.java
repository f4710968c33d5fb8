/*
 * Holds the waves registered by track. On each checkBreaks it drops and reports those whose radius
 * has passed their target's current position; reset discards them all.
 */
package app.targeting;

import java.util.Iterator;

public final class WaveBreakTracker implements Resettable, Steerer, BreakChecker {
	private final Clock clock;
	private final WaveBreakListener listener;
	private final ObjectCollection waves = new ObjectList();

	public WaveBreakTracker(Clock clock, WaveBreakListener listener) {
		this.clock = clock;
		this.listener = listener;
	}

	public final void track(TrackedWave trackedWave, Wave wave, Position position, Object tag) {
		waves.add(new BreakingWave(trackedWave, wave, position, tag, (byte)0));
	}

	@Override
	public final void reset() {
		waves.clear();
	}

	@Override
	public final void checkBreaks() {
		Iterator iterator = waves.iterator();
		while (iterator.hasNext()) {
			BreakingWave breaking;
			TrackedWave target = (breaking = (BreakingWave)iterator.next()).target;
			Wave wave = breaking.wave;
			Position position = target.getState().getPosition();
			// Radius one tick ahead, e.g. wave time 10, now 15 and speed 14 give 84. Removal comes
			// before the callback, so each wave is reported once.
			double radius = (this.clock.getTime() - wave.getTime()) * breaking.speed + breaking.speed;
			double distSq = Geometry.distanceSq(position, breaking.origin);
			if (radius >= 0.0 && radius * radius > distSq) {
				iterator.remove();
				this.listener.onWaveBreak(new WaveBreakEvent(wave, breaking.target, breaking.tag));
			}
		}
	}
}
