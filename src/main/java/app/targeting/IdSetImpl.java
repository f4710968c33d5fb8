package app.targeting;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Ids in the order they were last added: adding an id again moves it to the end, so the first id
 * is the one added longest ago.
 */
public final class IdSetImpl implements EnemySet {
	private final LinkedHashSet ids = new LinkedHashSet();

	@Override
	public final boolean add(int id) {
		boolean absent = !ids.remove(id);
		ids.add(id);
		return absent;
	}

	@Override
	public final boolean remove(int id) {
		return ids.remove(id);
	}

	@Override
	public final boolean contains(int id) {
		return ids.contains(id);
	}

	@Override
	public final void clear() {
		ids.clear();
	}

	@Override
	public final int size() {
		return ids.size();
	}

	@Override
	public final int first() {
		return (Integer) ids.iterator().next();
	}

	@Override
	public final IdIterator ids() {
		Iterator<Integer> iterator = ids.iterator();
		return new IdIterator() {
			@Override
			public boolean hasNext() {
				return iterator.hasNext();
			}

			@Override
			public int nextInt() {
				return iterator.next();
			}
		};
	}
}
