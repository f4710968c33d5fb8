package bot;

import robocode.Bullet;
import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.Rules;

/**
 * Tracks and manages energy changes for the player's robot.
 *
 * <p>This class predicts the robot's energy from robot collisions, bullet hits
 * taken, wall collisions, bullets fired and energy gained from bullet hits,
 * and compares it with the actual energy to decide whether the battle zaps it.</p>
 */
public final class EnergyTracker
  implements BulletListener, WallHitListener, Armable, RoundHooks, RobotEventAdapter2 {
  private final Battlefield self;
  private double expectedEnergy;
  private double pendingPower = 0;
  private boolean zapping;

  public EnergyTracker(final Battlefield myState) {
    this.self = myState;
  }

  /** {@inheritDoc} */
  @Override
  public final boolean isZapping() {
    return zapping;
  }

  /**
   * Resets the energy tracker at the beginning of a new round.
   * Sets the initial energy, resets power and zap flag.
   */
  @Override
  public final void resetRound() {
    expectedEnergy = self.getEnergy();
    pendingPower = 0;
    zapping = false;
  }

  /**
   * Applies any pending energy reduction from fired bullets.
   */
  @Override
  public final void applyPending() {
    expectedEnergy -= pendingPower;
    pendingPower = 0;
  }

  /**
   * Handles collision with another robot by reducing energy.
   *
   * @param event the robocode HitRobotEvent
   */
  @Override
  public final void onHitRobot(final HitRobotEvent event) {
    expectedEnergy -= Rules.ROBOT_HIT_DAMAGE;
  }

  /**
   * Handles being hit by an enemy bullet by reducing energy.
   *
   * @param event the robocode HitByBulletEvent
   */
  @Override
  public final void onHitByBullet(final HitByBulletEvent event) {
    expectedEnergy -= Bounds.bulletDamage(event.getPower());
  }

  /**
   * Handles hitting an enemy with a bullet by increasing energy.
   *
   * @param event the robocode BulletHitEvent
   */
  @Override
  public final void onBulletHit(final BulletHitEvent event) {
    expectedEnergy += Bounds.bulletHitBonus(
      event.getBullet().getPower()
    );
  }

  /**
   * Handles wall collisions by reducing energy.
   *
   * @param damage the amount of energy lost from wall collision
   */
  @Override
  public final void onWallHit(final double damage) {
    expectedEnergy -= damage;
  }

  /**
   * Records the power of a bullet when it's fired.
   * The energy loss is applied later by {@link #applyPending()}.
   *
   * @param newBullet the fired bullet
   */
  @Override
  public final void onBulletFired(final Bullet newBullet) {
    pendingPower = newBullet.getPower();
  }

  /**
   * Checks for unexpected energy drops and updates the robot's zap state.
   */
  @Override
  public final void checkEnergyDrop() {
    if (expectedEnergy < 0) {
      // energy never goes below zero
      expectedEnergy = 0;
    }
    final double drop = -(self.getEnergy() - expectedEnergy);
    final boolean zapped;
    if (0.09 < drop && drop < 0.11) {
      // a drop of about 0.1 is the zap of an inactive battle
      zapped = true;
    } else if (Geometry.isNear(drop, 0.0)) {
      // no unexpected drop
      zapped = false;
    } else {
      // don't know
      Log.out.debug(
        "{} unexpected my drop={}",
        self.getTime(), drop);
      zapped = this.zapping;
    }

    if (this.zapping ^ zapped) {
      if (zapped) {
        Long.valueOf(self.getTime());
      } else {
        Long.valueOf(self.getTime());
      }
      this.zapping = zapped;
    }

    expectedEnergy = self.getEnergy();
  }
}
