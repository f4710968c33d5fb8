/*
 * Keeps this robot's latest status from each status event, and counts the bullets fired and the
 * bullets that hit, restarting both counts on the status of tick 0. Getters that read the status
 * need a status event first. The next position is projected from the stored status and the command
 * the motion query holds at the time of the call.
 */
package app.targeting;

import robocode.Bullet;
import robocode.BulletHitEvent;
import robocode.RobotStatus;
import robocode.StatusEvent;

/**
 * This robot's clock: the status of the turn, the position next turn, and the bullets of the
 * round.
 */
public final class StatsCollector implements StatsTracker, RobotEventHandler, FireListener, BulletListener {
	private final MotionQuery control;
	private RobotStatus status;
	private Position position;
	private int shots;
	private int hits;

	public StatsCollector(MotionQuery control) {
		this.control = control;
	}

	@Override
	public final void onStatus(StatusEvent e) {
		status = e.getStatus();
		position = new Vector2(status.getX(), status.getY());
		// Tick 0 begins a round, so this reset makes the shot and hit counts per round.
		if (status.getTime() == 0) {
			shots = 0;
			hits = 0;
		}
	}

	@Override
	public final void onFire(Bullet bullet) {
		shots++;
	}

	@Override
	public final void onBulletHit(int enemyId, BulletHitEvent event) {
		hits++;
	}

	@Override
	public final int getShots() {
		return shots;
	}

	@Override
	public final int getHits() {
		return hits;
	}

	@Override
	public final int getRound() {
		return status.getRoundNum();
	}

	@Override
	public final long getTime() {
		return status.getTime();
	}

	@Override
	public final Position getPosition() {
		return position;
	}

	@Override
	public final Position getNextPosition() {
		// A fresh state is set from this turn's status and advanced by the command queued so far,
		// so calling this before or after the controls are set gives different points; the stored
		// position stays as it is.
		PositionState next = new PositionState();
		next.set(status.getTime(), position, status.getHeadingRadians(), status.getVelocity());
		next.advance(control.getCommand());
		return next.getPosition();
	}

	@Override
	public final double getHeading() {
		return status.getHeadingRadians();
	}

	@Override
	public final double getVelocity() {
		return status.getVelocity();
	}

	@Override
	public final double getEnergy() {
		return status.getEnergy();
	}

	@Override
	public final double getGunHeading() {
		return status.getGunHeadingRadians();
	}

	@Override
	public final double getRadarHeading() {
		return status.getRadarHeadingRadians();
	}
}
