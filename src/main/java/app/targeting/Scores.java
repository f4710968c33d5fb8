package app.targeting;

final class Scores {
	private Scores() {
	}

	/**
	 * The weights of the bucket's points, in cursor order, in a fresh array.
	 */
	static double[] weights(Bucket bucket) {
		double[] weights = new double[bucket.size()];
		Cursor cursor = bucket.cursor();
		for (int i = 0; cursor.hasNext(); i++) {
			weights[i] = cursor.getValue();
			cursor.advance();
		}
		return weights;
	}
}
