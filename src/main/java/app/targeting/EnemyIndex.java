package app.targeting;

/**
 * Ids in a fixed order.
 */
public interface EnemyIndex {
	int size();

	IdIterator ids();
}
