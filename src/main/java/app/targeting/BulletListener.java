package app.targeting;

import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;

/**
 * Bullet and collision events, with the id of the other robot.
 */
public interface BulletListener extends Listener {
	default void onBulletHit(int enemyId, BulletHitEvent event) {
	}

	default void onBulletHitBullet(int enemyId, BulletHitBulletEvent event) {
	}

	default void onHitByBullet(int enemyId, HitByBulletEvent event) {
	}

	default void onHitRobot(int enemyId, HitRobotEvent event) {
	}
}
