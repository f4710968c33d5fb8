package app.targeting;

/**
 * Binds the robot's log lines to the battle's clock: each line tells the round and the tick.
 */
public final class Binding {
	public Binding(BattleState state) {
		Logs.battle = state;
	}
}
