package app.targeting;

/**
 * Moves the robot every turn by the plan, until its round is over; warns of slow turns.
 */
public final class Executor implements Steerer {
	// A turn whose movement takes longer than this many milliseconds is logged.
	private static final double SLOW = 10.0;

	private final BattleState battle;
	private final Plan plan;

	public Executor(BattleState battle, Plan plan) {
		this.battle = battle;
		this.plan = plan;
	}

	@Override
	public final void steer(RobotControl control) {
		if (battle.isOver())
			return;
		long start = System.nanoTime();
		plan.step(control);
		double spent = (System.nanoTime() - start) / 1.0E6;
		if (spent > SLOW)
			Log.logger.warn("movement took {} ms at {}", spent, battle.getTime());
	}
}
