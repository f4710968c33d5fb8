package app.targeting;

/**
 * A data structure for associating a value with a numerical index.
 */
public final class IndexedEvent implements IndexedValue {

    /**
     * The index.
     */
    private int index;

    /**
     * The value.
     */
    private Object value;

    /**
     * Creates a new instance of this type.
     * 
     * @param index the index
     * @param value the value
     */
    public IndexedEvent(final int index, final Object value) {
        // Both fields are set only here; there are no setters, although the fields are not final.
        this.index = index;
        this.value = value;
    }

    /**
     * Retrieves the index.
     * 
     * @return the index.
     */
    @Override
    public final int getIndex() {
        return this.index;
    }

    /**
     * Retrieves the value associated to this instance.
     * 
     * @return the value associated to this instance.
     */
    @Override
    public final Object getValue() {
        return this.value;
    }

    /**
     * Renders this instance in a human-readable format.
     * 
     * @return this instance in a human-readable format.
     */
    @Override
    public final String toString() {
        // WaveGun3 uses this type to keep an enemy index with an unmatched robocode event.
        return Describer.describe(this);
    }

}
