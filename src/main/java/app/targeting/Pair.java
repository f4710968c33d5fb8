package app.targeting;

/**
 * Holds two references, either of which may be null; without equals or hashCode, pairs compare by
 * identity.
 */
public final class Pair implements Tuple {

    private final Object first;

    private final Object second;

    /**
     * Creates a new instance of this type.
     * 
     * @param first the first element
     * @param second the second element
     */
    public Pair(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }

    /** {@inheritDoc} */
    @Override
    public Object first() {
        return this.first;
    }

    /** {@inheritDoc} */
    @Override
    public Object second() {
        return this.second;
    }

    /**
     * Gets a string representation of this pair.
     */
    @Override
    public final String toString() {
        return Strings.format("<{}, {}>", this.first, this.second);
    }

}
