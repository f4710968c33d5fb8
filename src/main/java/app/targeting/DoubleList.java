/*
 * An overwritable, appendable list of doubles, read by index like a sequence.
 */
package app.targeting;

public interface DoubleList extends DoubleSequence {
	void set(int index, double value);

	boolean add(double value);
}
