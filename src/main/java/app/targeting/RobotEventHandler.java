package app.targeting;

import robocode.Event;
import robocode.StatusEvent;

/**
 * The phases of a turn as the host hands them on: the status, every other event, then the turn
 * itself.
 */
public interface RobotEventHandler {
	default void onStatus(StatusEvent e) {
	}

	/**
	 * Called once every part has seen the status.
	 */
	default void afterStatus(StatusEvent e) {
	}

	default void onEvent(Event e) {
	}

	/**
	 * Called once all events of the turn are handled.
	 */
	default void afterScans() {
	}

	/**
	 * Called last, right before the robot executes; the parts set their commands here.
	 */
	default void beforeExecute() {
	}
}
