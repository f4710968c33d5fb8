/*
 * After each round of scans, tells state-update listeners about every tracked robot whose latest
 * state was recorded at the current tick. Robots not scanned this tick are skipped.
 */
package app.targeting;

public final class WaveBreakChecker extends ListenerSupport implements RobotEventHandler {
	private final TimeSource clock;
	private final RobotSource robots;

	public WaveBreakChecker(TimeSource clock, RobotSource robots) {
		super(StateUpdateListener.class);

		this.clock = clock;
		this.robots = robots;
	}

	public final void afterScans() {
		for (TrackedWave robot : (Iterable<TrackedWave>) robots.trackedRobots()) {
			ScanState state = robot.getState();

			// The state's time must equal the current clock time exactly, so a state that was only
			// interpolated or carried over from an earlier tick raises no update.
			if (state.getTime() == this.clock.getTime()) {
				for (StateUpdateListener listener : (Iterable<StateUpdateListener>) this.listeners()) {
					listener.onStateUpdate(robot.getId(), state);
				}
			}
		}
	}
}
