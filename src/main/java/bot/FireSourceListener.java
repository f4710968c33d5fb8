package bot;

import robocode.Bullet;

/**
 * Receives notifications about fired shots.
 */
public interface FireSourceListener extends BaseListener {
  /**
   * Called when a shot is fired.
   *
   * @param shot Information about the fired shot
   * @param position Position where the shot originated
   * @param bullet The fired bullet object
   */
  void onFireSource(ShotInfo shot, MouseState position, Bullet bullet);
}
