package app.targeting;

import java.util.List;

/**
 * The danger of one scored movement, lower is better, with the command of its first tick, the
 * points where the surfed waves meet it and where it ends.
 */
public final class Score {
	// A new choice must be this much safer, so that the choice does not flicker between near
	// equals.
	private static final double MARGIN = 0.02;

	final double danger;
	final MotionCommand command;
	final List marks;
	final Position end;

	Score(double danger, MotionCommand command, List marks, Position end) {
		this.danger = danger;
		this.command = command;
		this.marks = marks;
		this.end = end;
	}

	/**
	 * Whether this score is clearly lower than other.
	 */
	public final boolean beats(Score other) {
		return danger < other.danger * (1.0 - MARGIN) - 1.0E-9;
	}
}
