/*
 * Lazily creates one `ActionItem` per int index and runs it once when it is created. Every item
 * created so far runs again at each new round, and `apply` gives the same lookup through
 * `IntFunction`.
 */
package app.targeting;

import java.util.Collection;
import java.util.function.IntFunction;
import java.util.function.Supplier;

public final class ActionPool implements RoundAware, IntFunction {
	private final IntCache actions;

	private ActionPool(IntFunction function) {
		// The function's result must be an `ActionItem`, or the cast throws.
		this.actions = new ArrayIntCache(10, i -> {
			ActionItem x = (ActionItem)function.apply(i);

			x.execute();

			return x;
		});
	}

	public static ActionPool create(Host host, IntFunction function) {
		return host.register(new ActionPool(function));
	}

	public static ActionPool create(Host host, Supplier supplier) {
		// The index is ignored, so each new index takes the supplier's next result.
		return ActionPool.create(host, i -> (ActionItem)supplier.get());
	}

	public final Collection getActions() {
		return this.actions.values();
	}

	public final ActionItem getAction(int i) {
		return (ActionItem)this.actions.apply(i);
	}

	public final void onNewRound() {
		for (ActionItem action : (Collection<ActionItem>)this.actions.values()) action.execute();
	}

	public final Object apply(int i) {
		return this.getAction(i);
	}
}
