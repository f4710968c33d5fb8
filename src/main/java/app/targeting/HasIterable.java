package app.targeting;

/**
 * Contract for classes that expose an {@link Iterable} view of their contents.
 */
public interface HasIterable {

    /**
     * Returns the iterable view of this object.
     */
    Iterable iterable();
}
