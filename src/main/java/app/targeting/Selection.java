/*
 * An enemy list that takes ids one at a time and tells when it holds none.
 */
package app.targeting;

public interface Selection extends EnemyList {
	void add(int id);

	boolean isEmpty();
}
