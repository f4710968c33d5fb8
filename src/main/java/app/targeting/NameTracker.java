/*
 * Turns each Robocode event that names a robot into a call keyed by numeric id, sent to every
 * collected listener of the matching interface. Ids come from the shared NameRegistry, so a name
 * first met in any event type gets the next id and keeps it. Only parts that the host offered and
 * that implement Listener are collected.
 */
package app.targeting;

import java.util.function.Consumer;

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
		// Collects every offered part implementing Listener; tell then picks the listeners of each
		// call's interface.
		super(Listener.class);
		this.names = names;
	}

	@Override
	public final void onEvent(Event e) {
		if (e instanceof ScannedRobotEvent) {
			ScannedRobotEvent event = (ScannedRobotEvent) e;
			int id = names.idOf(event.getName());
			tell(ScanListener.class, listener -> listener.onEnemyScanned(id, event));
		} else if (e instanceof RobotDeathEvent) {
			int id = names.idOf(((RobotDeathEvent) e).getName());
			// A death keeps only the event time, wrapped in a UnitEvent.
			UnitEvent event = new UnitEvent(e.getTime(), false);
			tell(DeathListener.class, listener -> listener.onUnitDeath(id, event));
		} else if (e instanceof BulletHitEvent) {
			BulletHitEvent event = (BulletHitEvent) e;
			int id = names.idOf(event.getName());
			tell(BulletListener.class, listener -> listener.onBulletHit(id, event));
		} else if (e instanceof HitByBulletEvent) {
			HitByBulletEvent event = (HitByBulletEvent) e;
			int id = names.idOf(event.getName());
			tell(BulletListener.class, listener -> listener.onHitByBullet(id, event));
		} else if (e instanceof BulletHitBulletEvent) {
			BulletHitBulletEvent event = (BulletHitBulletEvent) e;
			// The id is that of the owner of the bullet that was hit.
			int id = names.idOf(event.getHitBullet().getName());
			tell(BulletListener.class, listener -> listener.onBulletHitBullet(id, event));
		} else if (e instanceof HitRobotEvent) {
			HitRobotEvent event = (HitRobotEvent) e;
			int id = names.idOf(event.getName());
			tell(BulletListener.class, listener -> listener.onHitRobot(id, event));
		} else if (e instanceof BulletMissedEvent) {
			// Missed bullets are this robot's own, so no id is looked up.
			tell(BulletMissedListener.class, listener -> listener.onBulletMissed((BulletMissedEvent) e));
		}
	}

	/**
	 * Calls every listener of a type.
	 */
	private <T> void tell(Class<T> type, Consumer<T> call) {
		// Listeners are called in the order the host offered them, and a part implementing several
		// interfaces gets each matching call.
		for (Object listener : listeners())
			if (type.isInstance(listener))
				call.accept(type.cast(listener));
	}
}
