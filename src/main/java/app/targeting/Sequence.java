package app.targeting;

import java.util.Iterator;

/**
 * An iterable whose elements are read through a {@link Cursor}.
 */
public interface Sequence extends Iterable {

    /**
     * Returns a cursor over the elements of this sequence.
     */
    Cursor cursor();

    /**
     * Iterator backed by {@link #cursor()}.
     */
    @Override
    default Iterator iterator() {
        // The cursor itself is the iterator, so every Cursor must also be an Iterator.
        return cursor();
    }
}
