package app.targeting;

/**
 * The source for retrieval of factors.
 */
public interface FactorSource {

    /**
     * Obtains the factor corresponding to the given index.
     * 
     * @param index the index value
     * @return the factor of the index
     */
    double valueAt(int index);
}
