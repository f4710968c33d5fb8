package app.targeting;

public interface RoundStatus {
	/**
	 * Whether this robot's round has ended: it died, won or the round is over.
	 */
	boolean isOver();
}
