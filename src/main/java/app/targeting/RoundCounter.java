package app.targeting;

/**
 * Counts the rounds of the battle and tells each new one.
 */
public final class RoundCounter implements RoundAware {
	private final int rounds;
	private int round;

	public RoundCounter(int rounds) {
		this.rounds = rounds;
	}

	@Override
	public final void onNewRound() {
		round++;
		Log.logger.info("round {} of {}", round, rounds);
	}
}
