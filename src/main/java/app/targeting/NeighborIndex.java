package app.targeting;

/**
 * Feature vectors, each with a value, searched for the ones nearest a query.
 */
public interface NeighborIndex {
	int size();

	void add(double[] features, Object value);

	/**
	 * The count nearest samples, or all of them when there are fewer.
	 */
	NeighborResult nearest(double[] features, int count);
}
