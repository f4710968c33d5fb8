/*
 * Produces an aim estimate for one shooter-target pair on a wave, and brings an earlier estimate
 * up to date.
 */
package app.targeting;

public interface GunAimer {
	TargetEstimate aim(int shooterId, int targetId, Wave wave);

	TargetEstimate refine(TargetEstimate result, Wave wave);
}
