/*
 * Lazily creates one `ActionTask` per pair of int indices, through two nested int caches. Each
 * task runs once when it is first created, and every task created so far runs again at the start
 * of each round.
 */
package app.targeting;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Supplier;

public final class ActionGrid implements RoundAware, IntBiFunction {
	private final IntCache actions;

	private ActionGrid(IntBiFunction function) {
		// The function's result must be an `ActionTask`, or the cast throws a
		// `ClassCastException`.
		this.actions = new ArrayIntCache(10, i -> new ArrayIntCache(10, i2 -> {
			ActionTask x = (ActionTask)function.apply(i, i2);

			x.execute();

			return x;
		}));
	}

	public static ActionGrid create(Host host, IntBiFunction function) {
		return host.register(new ActionGrid(function));
	}

	public static ActionGrid create(Host host, Supplier supplier) {
		// The supplier ignores both indices, so each new pair gets whatever the supplier returns
		// next.
		return ActionGrid.create(host, (i, i2) -> (ActionTask)supplier.get());
	}
	
	public final void onNewRound() {
		Iterator iterator = this.actions.values().iterator();

		while (iterator.hasNext()) {
			for (ActionTask task : (Collection<ActionTask>)((IntCache)iterator.next()).values()) {
				task.execute();
			}
		}
	}

	public final Object apply(int i, int i2) {
		return (ActionTask)((IntCache)this.actions.apply(i)).apply(i2);
	}
}
