package app.targeting;

/**
 * A state between two stored ones, or past the ends.
 */
final class InterpolatedState extends ScanState {
	InterpolatedState(int id, long time, double energy, Position position, double heading, double velocity) {
		super(id, time, energy, position, heading, velocity);
	}
}
