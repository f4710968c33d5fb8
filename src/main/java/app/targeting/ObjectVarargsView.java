/*
 * A fixed-size list over the argument array, read without a copy.
 */
package app.targeting;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The arguments array, read in place.
 */
final class ObjectVarargsView extends AbstractList implements RandomAccess {
	private final Object[] values;

	ObjectVarargsView(Object... values) {
		// The array is kept, so later writes to it show through the list.
		this.values = values;
	}

	public final Object get(int index) {
		// An index out of range throws from the array access itself.
		return values[index];
	}

	public final int size() {
		return values.length;
	}
}
