package app.targeting;

import java.util.Arrays;

/**
 * A k-d tree with buckets at its leaves. A leaf that holds more than LEAF_SIZE keys splits at the
 * middle of its widest dimension. Every node keeps the bounds of the keys below it, so a search
 * skips each node that cannot hold a key nearer than the ones already found.
 */
final class KdTree implements SpatialIndex {
	private static final int LEAF_SIZE = 32;
	private final int dimensions;
	private final Node root;
	private int size;

	KdTree(int dimensions) {
		this.dimensions = dimensions;
		root = new Node(dimensions);
	}

	@Override
	public final void add(double[] key, Object value) {
		Node node = root;
		node.extend(key);
		while (node.keys == null) {
			node = key[node.dimension] <= node.split ? node.left : node.right;
			node.extend(key);
		}
		node.append(key, value);
		if (node.count > LEAF_SIZE)
			node.split(dimensions);
		size++;
	}

	@Override
	public final int size() {
		return size;
	}

	/**
	 * Weights follow a gaussian of the distance whose width is the mean distance of the found
	 * neighbours, so the weights fall with distance whatever the scale of the keys.
	 */
	@Override
	public final Bucket nearest(double[] key, int count) {
		count = Math.min(count, size);
		if (count <= 0)
			return Buckets.empty();
		Neighbours neighbours = new Neighbours(count);
		search(root, key, neighbours);
		double[] weights = neighbours.distances;
		double mean = 0.0;
		for (int i = 0; i < count; i++) {
			weights[i] = Math.sqrt(weights[i]);
			mean += weights[i];
		}
		mean /= count;
		for (int i = 0; i < count; i++)
			weights[i] = mean > 0.0 ? Math.exp(-0.5 * Geometry.sq(weights[i] / mean)) : 1.0;
		return new ScoredBin(neighbours.values, weights, (byte)0);
	}

	private static void search(Node node, double[] key, Neighbours neighbours) {
		if (node.keys != null) {
			for (int i = 0; i < node.count; i++)
				neighbours.offer(distanceSq(key, node.keys[i]), node.values[i]);
			return;
		}
		Node near;
		Node far;
		if (key[node.dimension] <= node.split) {
			near = node.left;
			far = node.right;
		} else {
			near = node.right;
			far = node.left;
		}
		if (!neighbours.isFull() || near.distanceSq(key) < neighbours.worst())
			search(near, key, neighbours);
		if (!neighbours.isFull() || far.distanceSq(key) < neighbours.worst())
			search(far, key, neighbours);
	}

	private static double distanceSq(double[] a, double[] b) {
		double sum = 0.0;
		for (int i = 0; i < a.length; i++)
			sum += Geometry.sq(a[i] - b[i]);
		return sum;
	}

	private static final class Node {
		final double[] min;
		final double[] max;
		// Keys and values are null once the node has split.
		double[][] keys = new double[LEAF_SIZE + 1][];
		Object[] values = new Object[LEAF_SIZE + 1];
		int count;
		Node left;
		Node right;
		int dimension;
		double split;

		Node(int dimensions) {
			min = new double[dimensions];
			max = new double[dimensions];
			Arrays.fill(min, Double.POSITIVE_INFINITY);
			Arrays.fill(max, Double.NEGATIVE_INFINITY);
		}

		void extend(double[] key) {
			for (int i = 0; i < key.length; i++) {
				if (key[i] < min[i])
					min[i] = key[i];
				if (key[i] > max[i])
					max[i] = key[i];
			}
		}

		void append(double[] key, Object value) {
			if (count == keys.length) {
				keys = Arrays.copyOf(keys, count * 2);
				values = Arrays.copyOf(values, count * 2);
			}
			keys[count] = key;
			values[count] = value;
			count++;
		}

		/**
		 * A leaf whose keys are all alike cannot split; it keeps growing instead.
		 */
		void split(int dimensions) {
			int widest = 0;
			for (int i = 1; i < dimensions; i++)
				if (max[i] - min[i] > max[widest] - min[widest])
					widest = i;
			if (!(max[widest] - min[widest] > 0.0))
				return;
			dimension = widest;
			split = (min[widest] + max[widest]) / 2.0;
			left = new Node(dimensions);
			right = new Node(dimensions);
			for (int i = 0; i < count; i++) {
				Node child = keys[i][widest] <= split ? left : right;
				child.extend(keys[i]);
				child.append(keys[i], values[i]);
			}
			keys = null;
			values = null;
			count = 0;
		}

		/**
		 * Squared distance from key to the bounds of this node, 0 inside them.
		 */
		double distanceSq(double[] key) {
			double sum = 0.0;
			for (int i = 0; i < key.length; i++) {
				if (key[i] < min[i])
					sum += Geometry.sq(min[i] - key[i]);
				else if (key[i] > max[i])
					sum += Geometry.sq(key[i] - max[i]);
			}
			return sum;
		}
	}

	/**
	 * The nearest keys found so far, in a max-heap on the squared distance.
	 */
	private static final class Neighbours {
		final double[] distances;
		final Object[] values;
		int size;

		Neighbours(int capacity) {
			distances = new double[capacity];
			values = new Object[capacity];
		}

		boolean isFull() {
			return size == distances.length;
		}

		double worst() {
			return distances[0];
		}

		void offer(double distance, Object value) {
			int i;
			if (!isFull()) {
				// sift the new entry up from the end
				i = size++;
				while (i > 0 && distances[(i - 1) / 2] < distance) {
					int parent = (i - 1) / 2;
					distances[i] = distances[parent];
					values[i] = values[parent];
					i = parent;
				}
			} else if (distance < distances[0]) {
				// replace the worst entry and sift it down
				i = 0;
				while (true) {
					int child = 2 * i + 1;
					if (child >= size)
						break;
					if (child + 1 < size && distances[child + 1] > distances[child])
						child++;
					if (distances[child] <= distance)
						break;
					distances[i] = distances[child];
					values[i] = values[child];
					i = child;
				}
			} else {
				return;
			}
			distances[i] = distance;
			values[i] = value;
		}
	}
}
