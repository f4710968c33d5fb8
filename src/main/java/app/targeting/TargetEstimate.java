package app.targeting;

/**
 * Where a shooter's wave is expected to find one target, as offsets from the target's bearing at
 * firing; modelTime is the last training of the model it was built from.
 */
public final class TargetEstimate {
	public static final TargetEstimate EMPTY = new TargetEstimate(-1, -1, -1, SampleDistribution.EMPTY, 0);

	public final int shooterId;
	public final int targetId;
	public final long modelTime;
	public final Distribution distribution;
	public final int samples;

	public TargetEstimate(int shooterId, int targetId, long modelTime, Distribution distribution, int samples) {
		this.shooterId = shooterId;
		this.targetId = targetId;
		this.modelTime = modelTime;
		this.distribution = distribution;
		this.samples = samples;
	}
}
