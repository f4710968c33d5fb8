/*
 * A `Timeline` backed by a fixed-capacity ring buffer. Lookups by time use binary search over the
 * buffer, so entries must be added in increasing time order.
 */
package app.targeting;

import java.util.List;

public final class ListTimeline implements Timeline {
	public final RingBuffer queue;
	/**
	 * Set lazily by `BattleContext.recordAt` to a read-only view of `queue`. Because it is a live
	 * view, `add` and `clear` also show through it.
	 */
	public List sortedView;

	public ListTimeline(int capacity) {
		this.queue = new ArrayRingBuffer(capacity);
	}

	public final int size() {
		return this.queue.size();
	}

	public final void add(TimedEntry entry) {
		this.queue.offer(entry);
	}

	public final TimedEntry getAt(long time) {
		return Timeline.floor(this.queue, time);
	}

	public final void clear() {
		this.queue.clear();
	}
}
