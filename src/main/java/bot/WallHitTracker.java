package bot;

import robocode.HitWallEvent;

/**
 * Tracks and handles wall collision events.
 * This class maintains statistics about wall collisions and calculates damage.
 */
public final class WallHitTracker extends ListenerRegistry
  implements RoundHooks, RobotEventAdapter2 {
  private final Battlefield self;
  private int hitCount = 0;
  private double totalDamage = 0;
  private double lastVelocity;

  public WallHitTracker(final Battlefield self) {
    super(WallHitListener.class);
    this.self = self;
  }

  /**
   * Reset tracking state for a new round.
   * Clears the last recorded velocity.
   */
  @Override
  public final void resetRound() {
    lastVelocity = 0;
  }

  /**
   * Processes wall hit events when they occur.
   * Calculates damage, updates statistics and notifies listeners.
   *
   * @param event the robocode HitWallEvent
   */
  @Override
  public final void onHitWall(final HitWallEvent event) {
    final var damage = Bounds.wallDamage(lastVelocity);
    hitCount++;
    totalDamage += damage;

    Log.out.debug("{} I hit wall {} {}", self.getTime(), lastVelocity, damage);

    for (final WallHitListener listener : (Iterable<WallHitListener>) listeners()) {
      listener.onWallHit(damage);
    }
  }

  /**
   * Records the robot's current velocity, which is used to calculate wall damage.
   */
  @Override
  public final void onRoundEnd() {
    lastVelocity = self.getMotion().getVelocity();
  }

  /**
   * Logs the current wall collision count and total damage.
   */
  @Override
  public final void logTotals() {
    Log.out.info("Total HitWall: {}, {}", hitCount, totalDamage);
  }
}
