package app.targeting;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A collection backed by an {@link ArrayList}.
 * <p>
 * Removal through the iterator moves the last element into the removed slot,
 * so the order is not kept after a removal.
 * <p>
 * This type is not thread-safe.
 */
public final class ObjectList extends AbstractCollection implements ObjectCollection {

    /**
     * The list of values.
     */
    final ArrayList elements;

    /**
     * Creates a new instance of this type.
     */
    public ObjectList() {
        this.elements = new ArrayList();
    }

    /**
     * Appends the provided value to the end of this collection.
     *
     * @param value value to add
     * @return the result of {@link ArrayList#add(Object)}
     */
    @Override
    public final boolean add(final Object value) {
        // Always appends at the end and returns ArrayList.add's result, which is true.
        return this.elements.add(value);
    }

    /**
     * Returns an iterator over the elements.
     *
     * @return iterator over this collection
     */
    @Override
    public final Iterator iterator() {
        // Each call returns a fresh iterator over the live list; hasNext reads the current size,
        // so elements added during iteration are visited.
        return new ObjectListIterator(this);
    }

    /** {@inheritDoc} */
    @Override
    public final int size() {
        return this.elements.size();
    }
}
