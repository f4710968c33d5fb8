package app.targeting;

import java.io.PrintStream;

/**
 * The robot's own output, set by the engine each round.
 */
public final class Logs {
	static PrintStream out = System.out;
	static BattleState battle;

	public static final LogSink MAIN = message -> out.println(battle == null ? message
		: Strings.format("{}:{} {}", battle.getRound(), battle.getTime(), message));

	private Logs() {
	}
}
