package app.targeting;

final class SegmentBin implements ActionTask {
	final NeighborIndex model;
	long lastUpdate;
	private int distanceIndex;
	private int velocityIndex;

	SegmentBin(int distanceIndex, int velocityIndex) {
		this.model = new LinearNeighborIndex(WaveGun2.features(MovementFeatures.EMPTY, SituationFeatures.EMPTY).length);
		// -1 means never trained, older than any battle time.
		this.lastUpdate = -1;
		this.distanceIndex = distanceIndex;
		this.velocityIndex = velocityIndex;
	}

	/**
	 * Does nothing, so models survive new rounds.
	 */
	public final void execute() {
	}
}
