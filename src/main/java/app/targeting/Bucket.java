package app.targeting;

/**
 * Weighted points: each key has a weight.
 */
public interface Bucket extends Sequence {
	int size();

	/**
	 * True when the bucket holds no point, so there is nothing in it to aim at.
	 */
	boolean isEmpty();

	/**
	 * The keys this bucket scores, in cursor order.
	 */
	Object[] keys();
}
