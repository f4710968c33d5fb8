package app.targeting;

public interface Lifecycle {
	/**
	 * Called at the start of every round.
	 */
	default void onReset() {
	}

	/**
	 * Called every turn once all events of the turn are handled.
	 */
	default void update() {
	}
}
