package app.targeting;

public final class Binding {
	public Binding(BattleState state) {
	}
}
