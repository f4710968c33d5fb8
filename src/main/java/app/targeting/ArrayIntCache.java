/*
 * Builds one value per int index on first use, with the factory, and keeps it in an array that
 * grows to fit the index. values returns the values built so far, in index order.
 */
package app.targeting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;

public final class ArrayIntCache implements IntCache {
	private final IntFunction factory;
	private Object[] values;

	public ArrayIntCache(int capacity, IntFunction factory) {
		this.factory = factory;
		this.values = new Object[capacity];
	}

	@Override
	public final Object apply(int index) {
		if (index >= values.length)
			values = Arrays.copyOf(values, Math.max(index + 1, values.length * 2));
		Object value = values[index];
		// The factory is called again for an index if it returned null before, since a null value
		// is not kept.
		if (value == null)
			values[index] = value = factory.apply(index);
		return value;
	}

	@Override
	public final Collection values() {
		List list = new ArrayList();
		for (Object value : values)
			if (value != null)
				list.add(value);
		return list;
	}
}
