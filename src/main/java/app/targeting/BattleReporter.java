/*
 * Logs this robot's rank, score, firsts and bullet damage when the battle-ended event arrives.
 * Every other event given to onEvent is ignored.
 */
package app.targeting;

import robocode.BattleEndedEvent;
import robocode.BattleResults;
import robocode.Event;

/**
 * Prints the battle's result for this robot when the battle ends.
 */
public final class BattleReporter implements RobotEventHandler {
	private final BattleState battle;

	public BattleReporter(BattleState battle) {
		this.battle = battle;
	}

	@Override
	public final void onEvent(Event e) {
		if (e instanceof BattleEndedEvent) {
			BattleResults results = ((BattleEndedEvent) e).getResults();
			// The logged count of rounds is the battle's round number plus one.
			Log.logger.info("battle over after {} rounds: rank {}, score {}, firsts {}, bullet damage {}",
				battle.getRound() + 1, results.getRank(), results.getScore(), results.getFirsts(),
				results.getBulletDamage());
		}
	}
}
