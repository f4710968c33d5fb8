package app.targeting;

/**
 * The first used ints of an array, read in place.
 */
final class IntArrayView implements IntView {
	private final int[] data;
	private final int used;

	IntArrayView(int[] data, int used) {
		this.data = data;
		this.used = used;
	}

	public final int size() {
		return used;
	}

	public final int get(int index) {
		return data[index];
	}
}
