package app.targeting;

/**
 * refine may return its argument unchanged; callers compare by identity.
 */
public interface GunAimer {
	TargetEstimate aim(int distanceIndex, int velocityIndex, Wave situation);

	TargetEstimate refine(TargetEstimate result, Wave situation);
}
