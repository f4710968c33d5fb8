package app.targeting;

import java.util.function.IntFunction;

/**
 * Items by index, made when first asked for.
 */
public interface IndexedArray extends IntFunction {
}
