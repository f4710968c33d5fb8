package app.targeting;

import java.util.List;

/**
 * The neighbours of a query, nearest first, with their distances from it.
 */
final class NeighborResult {
	private final Object[] values;
	final double[] distances;

	NeighborResult(Object[] values, double[] distances) {
		this.values = values;
		this.distances = distances;
	}

	public final int size() {
		return values.length;
	}

	public final List values() {
		return Lists.asList(values, values.length);
	}
}
