package app.targeting;

import java.util.Arrays;
import java.util.function.IntFunction;

/**
 * An array of items made by a factory on first use. The capacity is fixed at the size expected
 * (one slot per round) and only grows if an index falls beyond it.
 */
final class FixedArray implements IndexedArray {
	private final IntFunction factory;
	private Object[] items;

	FixedArray(int capacity, IntFunction factory) {
		this.factory = factory;
		items = new Object[capacity];
	}

	@Override
	public final Object apply(int index) {
		if (index >= items.length)
			items = Arrays.copyOf(items, Math.max(index + 1, items.length * 2));
		Object item = items[index];
		if (item == null)
			items[index] = item = factory.apply(index);
		return item;
	}
}
