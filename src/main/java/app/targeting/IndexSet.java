package app.targeting;

/**
 * A set of robot ids.
 */
public interface IndexSet {
	/**
	 * Returns whether the id was not in the set.
	 */
	boolean add(int id);

	boolean remove(int id);

	boolean contains(int id);

	void clear();

	IdIterator ids();
}
