package app.targeting;

final class Masks {
	private Masks() {
	}

	/**
	 * Whether bit i is set; a single word holds bits 0 to 63 only.
	 */
	static boolean contains(long mask, int i) {
		return i < 64 && (mask & 1L << i) != 0L;
	}
}
