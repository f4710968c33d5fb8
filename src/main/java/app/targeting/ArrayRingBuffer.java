/*
 * A fixed-capacity list of the latest offered elements, where get(0) is the oldest one kept. Once
 * the buffer is full, each offer overwrites the oldest element and moves start forward.
 */
package app.targeting;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class ArrayRingBuffer extends AbstractList implements RingBuffer, RandomAccess {
	private final Object[] elements;
	private int start;
	private int size;

	public ArrayRingBuffer(int capacity) {
		elements = new Object[capacity];
	}

	@Override
	public final boolean offer(Object element) {
		if (size == elements.length) {
			// When full, start marks the oldest element, so the new one takes its slot and start
			// moves on. For example, capacity 3 holding a,b,c then offering d gives b,c,d.
			elements[start] = element;
			start = (start + 1) % elements.length;
		} else {
			elements[(start + size++) % elements.length] = element;
		}
		return true;
	}

	@Override
	public final Object get(int index) {
		if (index < 0 || index >= size)
			throw new IndexOutOfBoundsException(index);
		return elements[(start + index) % elements.length];
	}

	@Override
	public final int size() {
		return size;
	}

	@Override
	public final void clear() {
		java.util.Arrays.fill(elements, null);
		start = 0;
		size = 0;
	}
}
