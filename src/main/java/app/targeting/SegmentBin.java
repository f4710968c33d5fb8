/*
 * Per shooter-target nearest-neighbour model, sized to the feature vector from
 * `WaveGun2.features`.
 */
package app.targeting;

final class SegmentBin implements ActionTask {
	final NeighborIndex model;
	long lastUpdate;
	private int shooterId;
	private int targetId;

	SegmentBin(int shooterId, int targetId) {
		this.model = new LinearNeighborIndex(WaveGun2.features(MovementFeatures.EMPTY, SituationFeatures.EMPTY).length);
		// -1 means the bin was never trained. `execute` does nothing, so the round-start runs
		// leave the model untouched.
		this.lastUpdate = -1;
		this.shooterId = shooterId;
		this.targetId = targetId;
	}

	public final void execute() {
	}
}
