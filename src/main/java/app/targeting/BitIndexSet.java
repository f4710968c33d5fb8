/*
 * Keeps non-negative ids as bits: id >> 6 picks the word, and the low six bits pick the bit. add
 * grows the word array to fit the id, and the id iterator scans upward from one past the last id
 * it returned.
 */
package app.targeting;

/**
 * Ids as bits of long words, iterated in ascending order.
 */
public final class BitIndexSet implements IndexSet {
	public long[] words;

	public BitIndexSet(int capacity) {
		words = new long[Math.max(1, (capacity + 63) >> 6)];
	}

	@Override
	public final boolean add(int id) {
		if ((id >> 6) >= words.length)
			words = java.util.Arrays.copyOf(words, (id >> 6) + 1);
		boolean absent = !contains(id);
		// A long shift uses only the low six bits of id, so this sets bit id % 64. For example, id
		// 70 sets bit 6 of word 1.
		words[id >> 6] |= 1L << id;
		return absent;
	}

	@Override
	public final boolean remove(int id) {
		boolean present = contains(id);
		if (present)
			words[id >> 6] &= ~(1L << id);
		return present;
	}

	@Override
	public final boolean contains(int id) {
		return (id >> 6) < words.length && (words[id >> 6] & 1L << id) != 0;
	}

	@Override
	public final void clear() {
		java.util.Arrays.fill(words, 0L);
	}

	@Override
	public final IdIterator ids() {
		return new IdIterator() {
			private int next = nextFrom(0);

			@Override
			public boolean hasNext() {
				return next >= 0;
			}

			@Override
			public int nextInt() {
				int id = next;
				next = nextFrom(id + 1);
				return id;
			}
		};
	}

	private int nextFrom(int from) {
		for (int id = from; (id >> 6) < words.length; id++)
			if (contains(id))
				return id;
		return -1;
	}
}
