package app.targeting;

import robocode.Event;
import robocode.ScannedRobotEvent;

/**
 * Stores each scan in the robot tracker and adds the enemy to the round's enemy set.
 */
public final class ScanHandler implements RobotEventHandler {
	private final RoundTracker round;
	private final NameRegistry names;
	private final RobotTracker robots;

	public ScanHandler(RoundTracker round, NameRegistry names, RobotTracker robots) {
		this.round = round;
		this.names = names;
		this.robots = robots;
	}

	@Override
	public final void onEvent(Event e) {
		if (e instanceof ScannedRobotEvent) {
			ScannedRobotEvent event = (ScannedRobotEvent) e;
			int id = names.idOf(event.getName());
			robots.onScan(id, event);
			round.enemySet.add(id);
		}
	}
}
