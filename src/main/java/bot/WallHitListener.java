package bot;

/**
 * Listener interface for wall collision events.
 * Implementations can respond to a robot hitting a wall.
 */
public interface WallHitListener extends BaseListener {
  /**
   * Called when the robot hits a wall.
   *
   * @param damage the amount of energy lost due to the wall collision
   */
  void onWallHit(double damage);
}
