package app.targeting;

/**
 * Told once for each fresh scan, after all scans of the turn.
 */
public interface StateUpdateListener extends Listener {
	void onStateUpdate(int id, ScanState state);
}
