package app.targeting;

/**
 * Keys with one weight each, read through a cursor in index order.
 */
final class ScoredBin implements Bucket {
	private final Object[] keys;
	private final double[] weights;

	/**
	 * The byte argument is ignored. Both arrays are kept as given and must not change later.
	 */
	ScoredBin(Object[] keys, double[] weights, byte unused) {
		this.keys = keys;
		this.weights = weights;
	}

	@Override
	public final int size() {
		return keys.length;
	}

	@Override
	public final boolean isEmpty() {
		return keys.length == 0;
	}

	@Override
	public final Object[] keys() {
		return keys;
	}

	@Override
	public final Cursor cursor() {
		return new Cursor() {
			private int index;

			@Override
			public boolean hasNext() {
				return index < keys.length;
			}

			@Override
			public Object getKey() {
				return keys[index];
			}

			@Override
			public double getValue() {
				return weights[index];
			}

			@Override
			public void advance() {
				index++;
			}
		};
	}
}
