package app.targeting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Plays a movement forward tick by tick with Robocode's physics and scores it: the danger of
 * every surfed wave where it meets the robot, later waves counting less, off-field ticks, and
 * how near the enemies are where the movement ends.
 */
public final class FieldModelImpl implements FieldModel {
	// Each wave after the first counts this much of the one before it.
	static final double DECAY = 0.5;
	// With no wave to surf, a movement is played this many ticks.
	static final int QUIET = 20;
	// No movement is played further than this many ticks.
	static final int LIMIT = 120;
	// The danger of a tick with the robot's center off the field.
	private static final double OFF_FIELD = 1.0;
	// The danger of an enemy 100 away; it falls with the square of the distance.
	private static final double CROWD = 1.0;
	// The danger of a destination where the robot stands already; it falls with the distance.
	private static final double STAY = 0.5;

	private final Battlefield field;

	public FieldModelImpl(Battlefield field) {
		this.field = field;
	}

	@Override
	public final Score scorePoint(Context context, Position destination) {
		Chain chain = context.chain;
		PositionState state = new PositionState(chain.start);
		Function<MotionState, MotionCommand> steer = current -> Motion.goTo(current, destination);
		MotionCommand first = steer.apply(state);
		List marks = new ArrayList();
		double danger = 0.0;
		double factor = 1.0;
		if (chain.surfed == null)
			danger += follow(state, steer, null, state.getTime() + QUIET);
		for (PrimaryStrategy wave = chain.surfed; wave != null; wave = wave.next()) {
			danger += factor * follow(state, steer, wave, chain.start.getTime() + LIMIT);
			danger += factor * wave.score() * wave.danger(state.getPosition());
			marks.add(new Vector2(state.getPosition()));
			factor *= DECAY;
		}
		danger += crowding(chain, state.getPosition());
		danger += STAY / Geometry.sq(1.0 + Geometry.distance(chain.start.getPosition(), destination) / 100.0);
		return new Score(danger, first, marks, new Vector2(state.getPosition()));
	}

	/**
	 * Advances state under steer until wave reaches it, but not past the tick until; gives the
	 * danger of the ticks off the field.
	 */
	final double follow(PositionState state, Function<MotionState, MotionCommand> steer, PrimaryStrategy wave,
		long until) {
		double danger = 0.0;
		while (state.getTime() < until && (wave == null || !wave.reaches(state))) {
			state.advance(steer.apply(state));
			if (!field.contains(state.getPosition()))
				danger += OFF_FIELD;
		}
		return danger;
	}

	/**
	 * How near the enemies of this tick are to position.
	 */
	final double crowding(Chain chain, Position position) {
		double danger = 0.0;
		for (Snapshot enemy : (List<Snapshot>) chain.enemies)
			danger += CROWD * 10000.0 / Math.max(1296.0, Geometry.distanceSq(position, enemy.getPosition()));
		return danger;
	}
}
