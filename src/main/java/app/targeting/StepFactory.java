package app.targeting;

import java.awt.Color;

/**
 * Runs one search space each turn: the current node is copied and expanded, every option is
 * scored in the chain's context of the tick, the safest becomes the current node and the first
 * tick of its movement is set on the controls.
 */
public final class StepFactory implements Step, RoundAware, Drawable {
	private final BattleState battle;
	private final SearchSpace space;
	private final Chain chain;
	private Object current;
	private Score best;
	private long time = -1L;

	public StepFactory(BattleState battle, SearchSpace space, Chain chain) {
		this.battle = battle;
		this.space = space;
		this.chain = chain;
	}

	@Override
	public final void onNewRound() {
		current = null;
		best = null;
		time = -1L;
	}

	/**
	 * The copied node comes first among the options, so it is kept unless another beats it.
	 */
	@Override
	public final void step(RobotControl control) {
		if (!space.canRun())
			return;
		Context context = chain.prepare();
		Object node = current == null ? space.newNode() : space.copy(current);
		Object chosen = null;
		Score score = null;
		for (Object option : space.expand(battle.getSelf(), node)) {
			Score candidate = space.evaluate(option, context);
			if (score == null || candidate.beats(score)) {
				chosen = option;
				score = candidate;
			}
		}
		current = chosen;
		best = score;
		time = battle.getTime();
		if (space instanceof TargetAware)
			((TargetAware) space).setTarget(score.end);
		MotionCommand command = score.command;
		control.setTurnBody(command.turn);
		control.setMaxVelocity(command.maxVelocity);
		control.setMove(command.distance);
	}

	/**
	 * The points where the surfed waves meet the chosen movement, and the current node when it
	 * draws itself; only while this step runs.
	 */
	@Override
	public final void draw(Canvas canvas) {
		if (best == null || battle.getTime() - time > 1L)
			return;
		canvas.setColor(Color.CYAN);
		for (Position mark : (Iterable<Position>) best.marks)
			canvas.drawDot(mark, 4.0);
		canvas.drawDot(best.end);
		if (current instanceof Paintable)
			((Paintable) current).draw(canvas);
	}
}
