package app.targeting;

import java.util.ArrayList;
import java.util.Iterator;

final class ObjectListIterator implements Iterator {

    /**
     * The list being iterated.
     */
    private ObjectList list;

    /**
     * The index of the next element.
     */
    private int cursor;

    ObjectListIterator(ObjectList list) {
        this.list = list;
        // Starting at -1 and advancing once puts the first next() at index 0.
        this.cursor = -1;
        this.advance();
    }

    private void advance() {
        this.cursor += 1;
    }

    /**
     * Tests whether more elements may be read.
     *
     * @return {@code true} if elements remain
     */
    @Override
    public boolean hasNext() {
        // The live size is read on every call.
        if (this.cursor < this.list.elements.size()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the next element and advances the cursor.
     *
     * @return the next value
     */
    @Override
    public Object next() {
        // No hasNext check is made; past the end, ArrayList.get throws IndexOutOfBoundsException.
        final Object value = this.list.elements.get(this.cursor);
        this.advance();
        return value;
    }

    /**
     * Removes the most-recently returned element.
     * <p>
     * The last element is moved into the removed slot, so the iteration order
     * is <em>not</em> stable after this call.
     */
    @Override
    public void remove() {
        // Example: [a, b, c, d] after next() returned b becomes [a, d, c], and the following
        // next() returns d.
        this.cursor -= 1;
        final ArrayList elements = this.list.elements;
        final int last = elements.size() - 1;
        elements.set(this.cursor, elements.get(last));
        elements.remove(last);
    }
}
