package app.targeting;

/**
 * The search key of a timeline.
 */
final class TimeKey implements TimedEntry {
	private final long time;

	TimeKey(long time) {
		this.time = time;
	}

	@Override
	public final long getTime() {
		return time;
	}
}
