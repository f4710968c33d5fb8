package app.targeting;

/**
 * Values stored under points of a fixed number of dimensions, searched by nearness.
 */
public interface SpatialIndex {
	void add(double[] key, Object value);

	int size();

	/**
	 * The values of the count keys nearest to key, weighted so that nearer keys weigh more.
	 */
	Bucket nearest(double[] key, int count);
}
