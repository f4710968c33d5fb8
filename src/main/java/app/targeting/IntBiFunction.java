/*
 * A function from two int arguments to an object.
 */
package app.targeting;

public interface IntBiFunction {
	Object apply(int i, int i2);
}
