/*
 * A read-only run of ints, read by index up to its size.
 */
package app.targeting;

public interface IntView {
	int size();

	int get(int index);
}
