package app.targeting;

import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;
import robocode.Event;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;

/**
 * Turns Robocode's named events into events by robot id for the listeners.
 */
public final class NameTracker extends ListenerSupport implements RobotEventHandler {
	private final NameRegistry names;

	public NameTracker(NameRegistry names) {
		super(Listener.class);
		this.names = names;
	}

	@Override
	public final void onEvent(Event e) {
		if (e instanceof ScannedRobotEvent) {
			ScannedRobotEvent event = (ScannedRobotEvent) e;
			int id = names.idOf(event.getName());
			for (Object listener : listeners())
				if (listener instanceof ScanListener)
					((ScanListener) listener).onEnemyScanned(id, event);
		} else if (e instanceof RobotDeathEvent) {
			int id = names.idOf(((RobotDeathEvent) e).getName());
			UnitEvent event = new UnitEvent(e.getTime(), false);
			for (Object listener : listeners())
				if (listener instanceof DeathListener)
					((DeathListener) listener).onUnitDeath(id, event);
		} else if (e instanceof BulletHitEvent) {
			BulletHitEvent event = (BulletHitEvent) e;
			int id = names.idOf(event.getName());
			for (Object listener : listeners())
				if (listener instanceof BulletListener)
					((BulletListener) listener).onBulletHit(id, event);
		} else if (e instanceof HitByBulletEvent) {
			HitByBulletEvent event = (HitByBulletEvent) e;
			int id = names.idOf(event.getName());
			for (Object listener : listeners())
				if (listener instanceof BulletListener)
					((BulletListener) listener).onHitByBullet(id, event);
		} else if (e instanceof BulletHitBulletEvent) {
			BulletHitBulletEvent event = (BulletHitBulletEvent) e;
			int id = names.idOf(event.getHitBullet().getName());
			for (Object listener : listeners())
				if (listener instanceof BulletListener)
					((BulletListener) listener).onBulletHitBullet(id, event);
		} else if (e instanceof HitRobotEvent) {
			HitRobotEvent event = (HitRobotEvent) e;
			int id = names.idOf(event.getName());
			for (Object listener : listeners())
				if (listener instanceof BulletListener)
					((BulletListener) listener).onHitRobot(id, event);
		} else if (e instanceof BulletMissedEvent) {
			for (Object listener : listeners())
				if (listener instanceof BulletMissedListener)
					((BulletMissedListener) listener).onBulletMissed((BulletMissedEvent) e);
		}
	}
}
