package app.targeting;

import java.util.Iterator;

/**
 * A queue of nodes linked from its head to its tail, both ends held; it keeps at most capacity
 * values, so adding to a full queue drops the oldest value.
 */
public final class DoubleLinkedList implements ObjectQueue {
	private final int capacity;
	private Node head;
	private Node tail;
	private int size;

	private static final class Node {
		final Object value;
		Node next;

		Node(Object value) {
			this.value = value;
		}
	}

	public DoubleLinkedList(int capacity) {
		this.capacity = capacity;
	}

	@Override
	public final void add(Object value) {
		if (size == capacity)
			poll();
		Node node = new Node(value);
		if (tail == null)
			head = node;
		else
			tail.next = node;
		tail = node;
		size++;
	}

	@Override
	public final Object peek() {
		return head == null ? null : head.value;
	}

	@Override
	public final Object poll() {
		if (head == null)
			return null;
		Node node = head;
		head = node.next;
		if (head == null)
			tail = null;
		size--;
		return node.value;
	}

	@Override
	public final int size() {
		return size;
	}

	@Override
	public final void clear() {
		head = null;
		tail = null;
		size = 0;
	}

	@Override
	public final Iterator iterator() {
		return new Iterator() {
			private Node node = head;

			@Override
			public boolean hasNext() {
				return node != null;
			}

			@Override
			public Object next() {
				Object value = node.value;
				node = node.next;
				return value;
			}
		};
	}
}
