/*
 * Carries out a fire request one tick after it is made. On that tick the gun must be cool, its
 * turn must be complete and the energy must suffice; fire listeners are then told of the resulting
 * bullet. `setFirePower` records the power and the target tick, and `beforeExecute` checks every
 * condition on each turn.
 */
package app.targeting;

import robocode.Bullet;
import robocode.StatusEvent;

public final class GunFirer extends ListenerSupport implements FireControl, RobotEventHandler {
	private final BaseRobot robot;
	private double firePower;
	private boolean readyToFire;
	private long fireTime;

	public GunFirer(BaseRobot robot) {
		super(FireListener.class);

		this.robot = robot;
		this.readyToFire = true;
	}

	public final void afterStatus(StatusEvent e) {
		// Robocode time restarts at 0 each round, so the request time is reset to keep a request
		// left over from the previous round from matching a tick in this one.
		if (e.getTime() == 0) {
			this.fireTime = -1;
		}
	}

	public final void beforeExecute() {
		// Firing needs all four conditions at once. If the gun is still turning or still hot on
		// the requested tick, the request lapses because the tick no longer matches.
		if (this.robot.getGunHeat() == 0.0
				&& this.fireTime == this.robot.getTime()
						&& this.robot.getGunTurnRemaining() == 0.0 && this.hasEnergyFor(this.firePower)) {
							Bullet bullet = this.robot.setFire(this.firePower);

							if (bullet != null) {
								for (FireListener fireListener : (Iterable<FireListener>) this.listeners()) fireListener.onFire(bullet);
							}
		}

		this.readyToFire = true;
	}

	public final boolean hasEnergyFor(double power) {
		// When `readyToFire` is true, at least 0.02 energy must remain after the shot. For
		// example, 3.0 energy allows power 2.9 (0.1 left over) but not power 3.0.
		return !this.readyToFire || this.robot.getEnergy() - power > 0.02;
	}

	public final void setFirePower(double power) {
		// The shot is scheduled for the next tick, which gives the gun one turn to finish rotating
		// toward the aim.
		this.fireTime = this.robot.getTime() + 1;
		this.firePower = power;
	}
}
