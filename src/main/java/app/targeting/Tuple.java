package app.targeting;

/**
 * A container for a pair of objects.
 */
public interface Tuple {

    /**
     * Returns the first element of this pair.
     *
     * @return the first element
     */
    Object first();

    /**
     * Returns the second element of this pair.
     *
     * @return the second element
     */
    Object second();
}
