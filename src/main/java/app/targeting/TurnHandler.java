package app.targeting;

import robocode.Event;
import robocode.SkippedTurnEvent;

/**
 * Tells the turns the robot took too long for.
 */
public final class TurnHandler implements RobotEventHandler {
	@Override
	public final void onEvent(Event e) {
		if (e instanceof SkippedTurnEvent)
			Log.logger.warn("skipped turn {}", ((SkippedTurnEvent) e).getSkippedTurn());
	}
}
