package app.targeting;

import robocode.Bullet;

/**
 * Hands each bullet this robot fires to the parts that follow bullets.
 */
public final class Wiring extends ListenerSupport implements FireListener {
	private final BattleState state;

	public Wiring(BattleState state) {
		super(Subscriber.class);
		this.state = state;
	}

	/**
	 * The bullet leaves on the next tick from where the robot stands now.
	 */
	@Override
	public final void onFire(Bullet bullet) {
		RobotState robot = new RobotState(0, state.getTime() + 1, bullet.getPower());
		Position source = new Vector2(bullet.getX(), bullet.getY());
		for (Subscriber subscriber : (Iterable<Subscriber>) listeners())
			subscriber.trackBullet(robot, source, bullet);
	}
}
