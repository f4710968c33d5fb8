package app.targeting;

import java.util.Collection;
import java.util.function.IntFunction;

/**
 * Values by index, each made on first access.
 */
public interface IntCache extends IntFunction {
	/**
	 * The values made so far, in index order.
	 */
	Collection values();
}
