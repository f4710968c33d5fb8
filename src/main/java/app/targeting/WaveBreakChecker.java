package app.targeting;

public final class WaveBreakChecker extends ListenerSupport implements RobotEventHandler {
	private final TimeSource battlefield;
	private final RobotSource waveSet;

	public WaveBreakChecker(TimeSource battlefield, RobotSource waveSet) {
		super(StateUpdateListener.class);

		this.battlefield = battlefield;
		this.waveSet = waveSet;
	}

	/**
	 * Notifies listeners only for robots whose latest state is from the current tick, so each
	 * fresh scan is reported once.
	 */
	public final void afterScans() {
		for (TrackedWave wave : (Iterable<TrackedWave>) waveSet.trackedRobots()) {
			ScanState enemyWave = wave.getWave();

			if (enemyWave.getTime() == this.battlefield.getTime()) {
				for (StateUpdateListener waveListener : (Iterable<StateUpdateListener>) this.listeners()) {
					waveListener.onStateUpdate(wave.getId(), enemyWave);
				}
			}
		}
	}
}
