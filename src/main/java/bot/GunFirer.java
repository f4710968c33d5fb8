/*
 * Delays firing by one tick. setFirePower stores a power and marks the next tick as the fire time,
 * and onBattleStarted fires only on that tick, and only when the gun is cool, the gun turn is
 * finished and energy allows. A bullet that is created is passed to every registered
 * BulletListener.
 */
package bot;

import robocode.Bullet;
import robocode.StatusEvent;

/**
 * The component in charge of firing bullets on
 * {@link TeamPeer#setFire(double)}.
 */
public final class GunFirer extends ListenerRegistry
  implements Shooter, RobotEventAdapter2 {
  private final TeamPeer robot;
  private long fireTime;
  private double firePower;

  public GunFirer(final TeamPeer robot) {
    super(BulletListener.class);
    this.robot = robot;
  }

  @Override
  public final void onStatusChanged(final StatusEvent event) {
    // reset bullet lock
    if (event.getTime() == 0) {
      // A fire time of -1 never equals the robot's time, so a shot scheduled in the previous round
      // cannot fire in the new one.
      fireTime = -1;
    }
  }

  @Override
  public final void onBattleStarted() {
    if (robot.getGunHeat() != 0.0 ||
      fireTime != robot.getTime() ||
      robot.getGunTurnRemaining() != 0.0 ||
      !canFire(firePower)) {
      return;
    }

    final Bullet bullet = robot.setFire(firePower);
    if (bullet == null) {
      return;
    }

    for (final BulletListener listener : (Iterable<BulletListener>) listeners()) {
      listener.onBulletFired(bullet);
    }
  }

  @Override
  public final boolean canFire(final double power) {
    // Firing must leave more than 0.02 energy; for example, energy 3.0 with power 3.0 is refused.
    return robot.getEnergy() - power > .02;
  }

  @Override
  public final void setFirePower(final double power) {
    fireTime = robot.getTime() + 1;
    this.firePower = power;
  }
}
