package app.targeting;

import robocode.Bullet;

/**
 * Told of each bullet this robot fires.
 */
public interface Subscriber extends Listener {
	void trackBullet(RobotState robot, Position source, Bullet bullet);
}
