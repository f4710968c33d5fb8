package bot;

/**
 * Maintains and provides access to the state of all robots in the game,
 * including the player's own robot. This interface combines several roles:
 *
 * <ul>
 *   <li>Tracking current state of all robots (position, energy, heading, etc.)</li>
 *   <li>Maintaining movement history</li>
 *   <li>Managing round and battlefield information</li>
 *   <li>Providing access to historical data</li>
 * </ul>
 */
public interface RobotView extends StatusHistory, RobotInfo {
  RobotSnapshot getRoundStats();

  @Override
  int getOthers();

  double getGunCoolingRate();

  ArenaSize getBattlefield();

  MoveState getMoveState(final int index);

  String getRobotName(final int index);

  @Override
  HitInfo getRecord(final int index);

  HitInfo stateAt(final int index, final long time);

  MotionSnapshot getMoveSample(final int index, final long time);
}
