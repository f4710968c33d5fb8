/*
 * A read-only run of doubles, read by index up to its size.
 */
package app.targeting;

public interface DoubleSequence {
	int size();

	double get(int index);
}
