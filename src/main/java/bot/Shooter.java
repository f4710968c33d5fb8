package bot;

/**
 * Controls gun firing.
 */
public interface Shooter {
  /**
   * Checks if gun is able to fire this round.
   *
   * @param power bullet power to fire
   * @return true if we will have enough energy to fire the bullet
   */
  boolean canFire(double power);

  /**
   * Schedules a bullet to be fired at the specified power on the next tick.
   *
   * @param power bullet power to fire
   */
  void setFirePower(double power);
}
