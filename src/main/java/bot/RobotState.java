/*
 * Combines RobotView and Armable, and adds the enemy list, the own state and two fallback
 * constants.
 */
package bot;

public interface RobotState extends RobotView, Armable {
  HitInfo NO_MOVE = RobotRecord.NONE;
  MotionSnapshot NO_AIM = MotionDefaults.NONE;

  /** {@inheritDoc} */
  @Override
  long getTime();

  Iterable getEnemies();

  Battlefield getMyState();
}
