package app.targeting;

public interface EnemyList extends EnemyIndex {
	/**
	 * The id at index, in the order of ids().
	 */
	int get(int index);
}
