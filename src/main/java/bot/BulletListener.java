package bot;

import robocode.Bullet;

/**
 * Listener for tracking when a bullet is fired by the player's robot.
 * Implementers of this interface will receive notifications
 * when a new bullet has been fired.
 */
public interface BulletListener extends BaseListener {
  /**
   * Called when a new bullet has been fired by the player's robot.
   * @param newBullet The newly fired bullet
   */
  void onBulletFired(final Bullet newBullet);
}
