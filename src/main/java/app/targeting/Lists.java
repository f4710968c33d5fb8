package app.targeting;

import java.util.List;

/**
 * Utility class for creating list and int views over arrays.
 * <p>
 * The returned objects wrap the given arrays without copying them.
 */
public final class Lists {

    // Creates an empty double view when the class is loaded.
    static {
        // Loading this class always builds one empty double view and discards it, so only what
        // that constructor does matters here.
        new DoubleArrayView(new double[0]);
    }

    /**
     * Creates a List view over an object array.
     *
     * @param data the array to wrap
     * @param used the number of elements to include in the view
     * @return a List view over the specified portion of the array
     */
    public static List asList(final Object[] data, final int used) {
        // The view shows at most used elements of data, and later writes to the array show through
        // it.
        return new ObjectArrayView(data, used);
    }

    /**
     * Creates a List view over a variable-length argument array.
     *
     * @param values the elements to include in the list
     * @return a List view over the provided elements
     */
    public static List listOf(final Object... values) {
        // The varargs array itself backs the list, so an array passed in directly stays shared
        // with the caller.
        return new ObjectVarargsView(values);
    }

    /**
     * Creates an IntView over an integer array.
     *
     * @param data the array to wrap
     * @param used the number of elements to include in the view
     * @return an IntView over the specified portion of the array
     */
    public static IntView intView(final int[] data, final int used) {
        return new IntArrayView(data, used);
    }

}
