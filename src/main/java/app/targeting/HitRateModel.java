package app.targeting;

import java.util.List;

/**
 * Chooses the bullet power.
 */
public interface HitRateModel {
	/**
	 * The power for a shot at targets (TrackedWave), empty when nothing was aimed at yet.
	 */
	double power(List targets);
}
