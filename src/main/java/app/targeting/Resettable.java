package app.targeting;

/**
 * Reset by the host at the start of every round; pooled items are reset when created too.
 */
public interface Resettable extends ActionItem {
	void reset();

	@Override
	default void execute() {
		reset();
	}
}
