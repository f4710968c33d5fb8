package app.targeting;

import java.util.Iterator;

/**
 * Reads a bucket's points in place: hasNext tells whether the current point exists, getKey and
 * getValue read it and advance moves on.
 */
public interface Cursor extends Iterator {
	Object getKey();

	double getValue();

	void advance();

	/**
	 * As an iterator the cursor hands out the keys.
	 */
	@Override
	default Object next() {
		Object key = getKey();
		advance();
		return key;
	}
}
