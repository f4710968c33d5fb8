package app.targeting;

/**
 * Holds a single factor value.
 */
public final class Factor implements Resettable {

    /**
     * The factor value.
     */
    public double value;

    /**
     * Creates a new instance of this type.
     */
    private Factor() {
    }

    /**
     * Sets the default value in the {@link #value} field.
     */
    @Override
    public final void reset() {
        this.value = 3.0;
    }

    /**
     * The byte argument is ignored; value holds Java's default 0.0 until reset() is called.
     */
    Factor(final byte unused) {
        this();
    }

}
