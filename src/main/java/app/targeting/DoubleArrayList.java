package app.targeting;

import java.util.Arrays;
import java.util.RandomAccess;

/**
 * values and size are public, so callers writing to values directly must keep size consistent.
 */
public final class DoubleArrayList implements DoubleList, RandomAccess {

    /**
     * The backing array, possibly with unused capacity.
     */
    public double[] values;

    /**
     * The current number of elements in this list.
     */
    public int size;

    /**
     * Creates a new instance of this type.
     * 
     * @param capacity the initial capacity
     */
    public DoubleArrayList(final int capacity) {

        // The list is allocated but empty.
        this.size = 0;
        // Negative capacity is rejected; zero is allowed, and ensureCapacity then starts growing
        // from 1.
        if (capacity < 0) {
            throw new IllegalArgumentException();
        }
        this.values = new double[capacity];
    }

    /**
     * Assigns the provided array to the {@link #values} field.
     * 
     * @param values the underlying array
     */
    public DoubleArrayList(final double[] values) {
        // The array is wrapped directly and size keeps Java's default of 0.
        if (values.length == 0) {
            throw new IllegalStateException();
        }
        this.values = values;
    }

    /**
     * Returns the number of elements.
     * 
     * @return the size.
     */
    @Override
    public int size() {
        return this.size;
    }

    /**
     * Returns the value at the provided position.
     * 
     * @param index the index of the item to get.
     */
    @Override
    public final double get(final int index) {
        // Only the array bounds are checked, not size, so indexes between size and capacity are
        // accepted.
        return this.values[index];
    }

    /**
     * Sets the specified value at the provided position.
     * 
     * @param index the index of the item to set.
     * @param value the value to set at the provided index.
     */
    @Override
    public final void set(final int index, final double value) {
        this.values[index] = value;
    }

    /**
     * Ensures room for this many elements beyond the current size.
     * 
     * @param count the number of additional elements.
     */
    public final void growBy(final int count) {
        // Size does not change; only capacity may grow.
        this.ensureCapacity(this.size + count);
    }

    /**
     * Appends a value.
     * 
     * @param value the value to add.
     * @return {@code true}
     */
    @Override
    public boolean add(double value) {
        final int index = this.size;
        // The size grows first, so index is inside the array before the write.
        this.setSize(index + 1);
        this.values[index] = value;
        return true;
    }

    /**
     * Sets the size, growing the backing array if needed.
     * 
     * @param size the new size.
     */
    public final void setSize(final int size) {
        // Shrinking keeps the array; after growth, slots past the old size hold 0.0 or stale
        // values.
        this.ensureCapacity(size);
        this.size = size;
    }

    /**
     * Grows the backing array by doubling until it holds the needed number of
     * slots.
     * 
     * @param needed the number of slots required.
     */
    public final void ensureCapacity(final int needed) {
        // Example: length 5 and needed 12 double 5 to 10 to 20; length 0 and needed 3 go 1, 2, 4.
        if (needed > this.values.length) {
            int capacity = this.values.length;
            if (capacity == 0) {
                capacity = 1;
            }
            while (needed > capacity) {
                capacity <<= 1;
            }
            this.values = Arrays.copyOf(this.values, capacity);
        }
    }

    /**
     * Obtains a concise string representation of this instance.
     * 
     * @return a concise string representation of this instance.
     */
    @Override
    public final String toString() {
        // Prints the whole backing array, including unused capacity past size.
        return String.format("ContiguousDoubleArrayList%s", Arrays.toString(this.values));
    }
}
