/*
 * Iterates ids as primitive ints; over reads an array's prefix in place.
 */
package app.targeting;

import java.util.PrimitiveIterator;

public interface IdIterator extends PrimitiveIterator.OfInt {
	/**
	 * The first size ids of the array.
	 */
	static IdIterator over(int[] ids, int size) {
		// The array is read directly, not copied, and the size is fixed when over is called.
		return new IdIterator() {
			private int next;

			@Override
			public boolean hasNext() {
				return next < size;
			}

			@Override
			public int nextInt() {
				return ids[next++];
			}
		};
	}
}
