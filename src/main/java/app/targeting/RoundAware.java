package app.targeting;

public interface RoundAware {
	/**
	 * Called by the host at the start of every round, before the parts are reset.
	 */
	default void onNewRound() {
	}

	/**
	 * Called once when the battle ends.
	 */
	default void onBattleEnded() {
	}
}
