/*
 * Keeps ids in a growing int array in the order they were added, read back by index or iterator.
 */
package app.targeting;

import java.util.Arrays;

public final class EnemyListImpl implements Selection {
	private int[] ids = new int[10];
	private int size;

	@Override
	public final void add(int id) {
		// A full array doubles in length, so from 10 slots the eleventh id grows it to 20.
		if (size == ids.length)
			ids = Arrays.copyOf(ids, size * 2);
		ids[size++] = id;
	}

	@Override
	public final boolean isEmpty() {
		return size == 0;
	}

	@Override
	public final int size() {
		return size;
	}

	@Override
	public final int get(int index) {
		return ids[index];
	}

	@Override
	public final IdIterator ids() {
		return IdIterator.over(ids, size);
	}
}
