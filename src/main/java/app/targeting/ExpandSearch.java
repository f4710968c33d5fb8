package app.targeting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Scores an orbit direction by playing it forward until the first surfed wave meets the robot,
 * then, for each later wave, going on the same way or the other, whichever is safer.
 */
public final class ExpandSearch implements Search {
	private final FieldModelImpl model;
	private final Battlefield field;

	public ExpandSearch(FieldModelImpl model, Battlefield field) {
		this.model = model;
		this.field = field;
	}

	@Override
	public final Score scoreDirection(Context context, Position point, int direction) {
		Chain chain = context.chain;
		PositionState state = new PositionState(chain.start);
		Score score = surf(chain, state, chain.surfed, point, direction, 1.0);
		return new Score(score.danger, Motion.orbit(chain.start, point, direction, field), score.marks, score.end);
	}

	/**
	 * The danger from state on, orbiting point in direction until wave meets the robot (factor is
	 * what that wave counts); at most 2 to the depth of the chain branches are played.
	 */
	private Score surf(Chain chain, PositionState state, PrimaryStrategy wave, Position point, int direction,
		double factor) {
		Function<MotionState, MotionCommand> orbit = current -> Motion.orbit(current, point, direction, field);
		if (wave == null) {
			double danger = model.follow(state, orbit, null, state.getTime() + FieldModelImpl.QUIET);
			return new Score(danger + model.crowding(chain, state.getPosition()), null, new ArrayList(),
				new Vector2(state.getPosition()));
		}
		double danger = factor * model.follow(state, orbit, wave, chain.start.getTime() + FieldModelImpl.LIMIT);
		danger += factor * wave.score() * wave.danger(state.getPosition());
		Score rest;
		if (wave.next() == null) {
			rest = new Score(model.crowding(chain, state.getPosition()), null, new ArrayList(),
				new Vector2(state.getPosition()));
		} else {
			double later = factor * FieldModelImpl.DECAY;
			rest = surf(chain, new PositionState(state), wave.next(), point, direction, later);
			Score other = surf(chain, new PositionState(state), wave.next(), point, -direction, later);
			if (other.danger < rest.danger)
				rest = other;
		}
		List marks = new ArrayList();
		marks.add(new Vector2(state.getPosition()));
		marks.addAll(rest.marks);
		return new Score(danger + rest.danger, null, marks, rest.end);
	}
}
