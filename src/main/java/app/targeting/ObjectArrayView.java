package app.targeting;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The first used elements of an array, read in place.
 */
final class ObjectArrayView extends AbstractList implements RandomAccess {
	private final Object[] data;
	private final int used;

	ObjectArrayView(Object[] data, int used) {
		this.data = data;
		this.used = used;
	}

	public final Object get(int index) {
		if (index >= used) {
			throw new IndexOutOfBoundsException(index);
		}
		return data[index];
	}

	public final int size() {
		return used;
	}
}
