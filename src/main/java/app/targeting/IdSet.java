package app.targeting;

public interface IdSet extends IndexSet, EnemyIndex {
	/**
	 * The id that has been in the set the longest.
	 */
	int first();

	default boolean removeId(int id) {
		return remove(id);
	}

	default IdIterator idIterator() {
		return ids();
	}
}
