package app.targeting;

/**
 * A first-in first-out queue, iterated from the head.
 */
public interface ObjectQueue extends Iterable {
	void add(Object value);

	Object peek();

	Object poll();

	int size();

	void clear();
}
