package app.targeting;

import java.util.Iterator;
import java.util.Queue;

import robocode.BulletHitBulletEvent;
import robocode.Event;
import robocode.HitByBulletEvent;

/**
 * The shots the enemies really fired, as the wave matching decides them: they become the real
 * waves of the gun that keeps them, the candidates the matching weighs an energy change against
 * and the waves the movement surfs.
 */
public final class Options implements WaveManagerListener, Lifecycle {
	/**
	 * How long a bullet event waits for the wave of its bullet.
	 */
	private static final long PATIENCE = 30;

	private final BattleState state;
	private final WaveGun3 gun;

	public Options(Host host, BattleState state) {
		this.state = state;
		this.gun = host.register(new WaveGun3(host, state));
	}

	/**
	 * The going shots that may have hit the robot id: those of every other shooter.
	 */
	public final Iterable shotsAt(int id) {
		return Filters.filter(gun.waves.values(), shot -> ((Shot) shot).getIndex() != id);
	}

	/**
	 * The going shots of the robot id.
	 */
	public final Iterable shotsFrom(int id) {
		return Filters.filter(gun.waves.values(), shot -> ((Shot) shot).getIndex() == id);
	}

	/**
	 * The going real waves of the enemies, in fire order.
	 */
	public final Iterable waves() {
		return gun.waves.values();
	}

	/**
	 * A shot found to have hit the robot victimId is over.
	 */
	@Override
	public final void onShotHit(Shot candidate, int victimId, long time) {
		((BulletWave) candidate).setHitIndex(victimId);
	}

	/**
	 * A decided shot becomes a real wave from where the shooter stood the tick before; the bullet
	 * events still waiting may belong to it.
	 */
	@Override
	public final void onWaveDecided(int shooterId, long time, double power) {
		gun.addWave(new RobotState(shooterId, time, power), state.recordAt(shooterId, time - 1).getPosition());
		for (Iterator iterator = gun.hitByBulletEvents.iterator(); iterator.hasNext();) {
			IndexedEvent event = (IndexedEvent) iterator.next();
			if (gun.matchHitByBullet(event.getIndex(), (HitByBulletEvent) event.getValue()))
				iterator.remove();
		}
		for (Iterator iterator = gun.hitBulletEvents.iterator(); iterator.hasNext();) {
			IndexedEvent event = (IndexedEvent) iterator.next();
			if (gun.matchHitBullet(event.getIndex(), (BulletHitBulletEvent) event.getValue()))
				iterator.remove();
		}
	}

	/**
	 * Drops the bullet events that found no wave in time.
	 */
	@Override
	public final void update() {
		long cutoff = state.getTime() - PATIENCE;
		dropBefore(gun.hitByBulletEvents, cutoff);
		dropBefore(gun.hitBulletEvents, cutoff);
	}

	private static void dropBefore(Queue events, long cutoff) {
		while (!events.isEmpty() && ((Event) ((IndexedEvent) events.peek()).getValue()).getTime() < cutoff)
			events.poll();
	}
}
