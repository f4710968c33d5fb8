package app.targeting;

/**
 * The state of a robot never seen: long ago, at the origin, with no energy.
 */
final class AbsentState extends ScanState {
	static final AbsentState INSTANCE = new AbsentState();

	private AbsentState() {
		super(-1, Long.MIN_VALUE / 2, 0.0, new Vector2(0.0, 0.0), 0.0, 0.0);
	}
}
