package app.targeting;

/**
 * Pairs an index with an arbitrary value; getIndex is declared again only to carry this contract's
 * doc.
 */
public interface IndexedValue extends Indexable {

    /**
     * Retrieves the value associated to this instance.
     * 
     * @return the value associated with this instance.
     */
    Object getValue();

    /**
     * Retrieves the index associated to this instance.
     * 
     * @return the index associated with this instance.
     */
    @Override
    int getIndex();
}
