package app.targeting;

import java.util.Collection;
import java.util.Iterator;

/**
 * Restates add and iterator from Collection; ObjectList implements it over an ArrayList.
 */
public interface ObjectCollection extends Collection {

    /**
     * Appends the specified value to this collection.
     *
     * @param value value to add
     * @return {@code true} if successfully added
     */
    @Override
    boolean add(Object value);

    /**
     * Returns an iterator over the elements.
     *
     * @return iterator over this collection
     */
    @Override
    Iterator iterator();
}
