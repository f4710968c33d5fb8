/*
 * Entries ordered by time; Long.compare avoids overflow from subtracting times.
 */
package app.targeting;

public interface TimedEntry {
	long getTime();

	default int compareTime(TimedEntry other) {
		return Long.compare(getTime(), other.getTime());
	}
}
