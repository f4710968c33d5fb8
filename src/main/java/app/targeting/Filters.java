/*
 * Wraps an iterable and a predicate as a sequence that tests values only as a cursor reaches them,
 * so nothing is copied or tested in advance.
 */
package app.targeting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Lazy filtered views of iterables.
 */
public final class Filters {
	/**
	 * One shared empty sequence whose cursor finds nothing from the start.
	 */
	private static final Sequence EMPTY = new Filtered(Collections.emptyList(), value -> false);

	private Filters() {
	}

	public static Sequence empty() {
		return EMPTY;
	}

	/**
	 * The values that pass the filter, tested as they are read; every value weighs 1.
	 */
	public static Sequence filter(Iterable values, Predicate filter) {
		return new Filtered(values, filter);
	}

	/**
	 * Copies every value, unfiltered, in iteration order.
	 */
	public static List toList(Iterable values) {
		List list = new ArrayList();
		for (Object value : values)
			list.add(value);
		return list;
	}

	private static final class Filtered implements Sequence {
		private final Iterable values;
		private final Predicate filter;

		Filtered(Iterable values, Predicate filter) {
			this.values = values;
			this.filter = filter;
		}

		@Override
		public Cursor cursor() {
			// Each cursor takes a fresh iterator, so the sequence can be read again when the
			// iterable allows that.
			return new Passing(values.iterator(), filter);
		}
	}

	private static final class Passing implements Cursor {
		private final Iterator values;
		private final Predicate filter;
		private Object current;
		private boolean found;

		Passing(Iterator values, Predicate filter) {
			this.values = values;
			this.filter = filter;
			// Looking ahead here lets hasNext answer from found alone, before any advance is
			// called.
			advance();
		}

		@Override
		public boolean hasNext() {
			return found;
		}

		@Override
		public Object getKey() {
			return current;
		}

		@Override
		public double getValue() {
			return 1.0;
		}

		@Override
		public void advance() {
			// For values 1, 2, 3 under an odd filter, the cursor starts on 1; one advance skips 2
			// and lands on 3; the next clears current and found.
			while (values.hasNext()) {
				Object value = values.next();
				if (filter.test(value)) {
					current = value;
					found = true;
					return;
				}
			}
			current = null;
			found = false;
		}
	}
}
