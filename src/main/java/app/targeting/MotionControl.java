/*
 * Wraps the robot's movement, gun and radar commands, and records which turns were issued during
 * the current tick. Body moves, speed limits and body turns first notify the tick listeners, while
 * gun and radar turns do not. Firing calls are passed straight to the wrapped `FireControl`.
 */
package app.targeting;

import robocode.Rules;
import robocode.StatusEvent;

public final class MotionControl extends ListenerSupport implements RobotControl, RobotEventHandler {
	private final BaseRobot robot;
	private final FireControl gun;
	private boolean bodyTurnSet;
	private boolean gunTurnSet;
	private boolean radarTurnSet;
	private double maxVelocity;

	public MotionControl(BaseRobot robot, FireControl gun) {
		super(TickListener.class);

		this.robot = robot;
		this.gun = gun;
	}

	public final void onStatus(StatusEvent e) {
		// The speed limit is restored at the start of each round, because a new round resets the
		// robot's own limit.
		if (e.getStatus().getTime() == 0) {
			this.maxVelocity = Rules.MAX_VELOCITY;
		}

		// The status event arrives once per tick, so these flags only report commands issued since
		// the last status event.
		this.bodyTurnSet = false;
		this.gunTurnSet = false;
		this.radarTurnSet = false;
	}

	public final void setMove(double dist) {
		// Tick listeners run before the new command is issued, so they still see the previous
		// command state.
		this.notifyTick();
		this.robot.setMove(dist);
	}

	public final void setMaxVelocity(double v) {
		this.notifyTick();
		this.maxVelocity = v;
		this.robot.setMaxVelocity(v);
	}

	public final void setTurnBody(double rad) {
		this.notifyTick();
		this.bodyTurnSet = true;
		this.robot.setTurnBody(rad);
	}

	/**
	 * Gun and radar turns do not affect the body's path, so they skip the tick notification.
	 */
	public final void setTurnGun(double rad) {
		this.gunTurnSet = true;
		this.robot.setTurnGun(rad);
	}

	public final void setTurnRadar(double rad) {
		this.radarTurnSet = true;
		this.robot.setTurnRadar(rad);
	}

	public final boolean isBodyTurnSet() {
		return this.bodyTurnSet;
	}

	public final boolean isGunTurnSet() {
		return this.gunTurnSet;
	}

	public final double getRadarTurnRemaining() {
		return this.robot.getRadarTurnRemaining();
	}

	/**
	 * The max velocity is read from the value this class tracked, because the wrapped robot's
	 * getter is not called here. It therefore reflects only changes made through `setMaxVelocity`
	 * since the round began.
	 */
	public final MotionCommand getCommand() {
		return new MotionCommand(this.robot.getBodyTurnRemaining(),
				this.robot.getDistanceRemaining(), this.maxVelocity);
	}

	private void notifyTick() {
		for (TickListener tickListener : (Iterable<TickListener>) this.listeners()) tickListener.onTick();
	}

	public final boolean hasEnergyFor(double power) {
		return this.gun.hasEnergyFor(power);
	}

	public final void setFirePower(double power) {
		this.gun.setFirePower(power);
	}
}
