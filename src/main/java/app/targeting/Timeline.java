/*
 * A time-ordered sequence of entries, with a static binary-search lookup by time that any sorted
 * `List` can use.
 */
package app.targeting;

import java.util.Collections;
import java.util.List;

public interface Timeline {
	int size();
	void add(TimedEntry entry);
	TimedEntry getAt(long time);
	void clear();

	static int search(List list, long time) {
		return Collections.binarySearch(list, (TimedEntry) new TimeKey(time), TimedEntry::compareTime);
	}

	/**
	 * For example, with entry times 10, 20 and 30: a query for 20 returns 20, a query for 15
	 * returns 20, a query for 5 returns 10, and a query for 35 returns 30.
	 */
	static TimedEntry floor(List list, long time) {
		int i = Timeline.search(list, time);

		if (i >= 0) {
			return (TimedEntry)list.get(i);
		} else {
			i = -i - 1;

			// With an empty list the index becomes -1, and `get` throws an
			// `IndexOutOfBoundsException`.
			if (i == list.size()) i--;

			return (TimedEntry)list.get(i);
		}
	}
}
