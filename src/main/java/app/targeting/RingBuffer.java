package app.targeting;

import java.util.List;

/**
 * A list of fixed capacity; offering to a full buffer drops the oldest element.
 */
public interface RingBuffer extends List {
	boolean offer(Object element);
}
