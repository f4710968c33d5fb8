package app.targeting;

/**
 * Picks the step of each turn: the normal one against one opponent, the smooth one against more
 * when there is one.
 */
public final class Plan implements Step {
	private final BattleState battle;
	private final Step normal;
	private final Step smooth;

	public Plan(BattleState battle, Step normal, Step smooth) {
		this.battle = battle;
		this.normal = normal;
		this.smooth = smooth;
	}

	@Override
	public final void step(RobotControl control) {
		if (battle.getOthers() > 1 && smooth != null)
			smooth.step(control);
		else
			normal.step(control);
	}
}
