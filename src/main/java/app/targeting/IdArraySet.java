/*
 * Holds ids sorted in an array so binary search serves lookups, adds and removes; it copies the
 * source's ids once and then changes on its own.
 */
package app.targeting;

import java.util.Arrays;

/**
 * A copy of an id set, in ascending order.
 */
public final class IdArraySet implements IdSet {
	private int[] ids;
	private int size;

	public IdArraySet(IdSet source) {
		ids = new int[source.size()];
		IdIterator iterator = source.ids();
		while (iterator.hasNext())
			ids[size++] = iterator.nextInt();
		// The source may iterate in any order, and binary search needs the ids sorted.
		Arrays.sort(ids, 0, size);
	}

	private int indexOf(int id) {
		return Arrays.binarySearch(ids, 0, size, id);
	}

	@Override
	public final boolean add(int id) {
		int at = indexOf(id);
		if (at >= 0)
			return false;
		// An absent id comes back as minus its insertion point minus one, so -3 means it goes at
		// index 2.
		at = -at - 1;
		if (size == ids.length)
			ids = Arrays.copyOf(ids, size * 2 + 1);
		// Shifts the tail right by one to open the slot and keep the order.
		System.arraycopy(ids, at, ids, at + 1, size - at);
		ids[at] = id;
		size++;
		return true;
	}

	@Override
	public final boolean remove(int id) {
		int at = indexOf(id);
		if (at < 0)
			return false;
		// Shifts the tail left over the removed slot.
		System.arraycopy(ids, at + 1, ids, at, size - at - 1);
		size--;
		return true;
	}

	@Override
	public final boolean contains(int id) {
		return indexOf(id) >= 0;
	}

	@Override
	public final void clear() {
		// Old values past size stay in the array but are never searched or iterated.
		size = 0;
	}

	@Override
	public final int size() {
		return size;
	}

	@Override
	public final int first() {
		return ids[0];
	}

	@Override
	public final IdIterator ids() {
		return IdIterator.over(ids, size);
	}
}
