package bot;

/**
 * Represents the tracked state of one robot: its index, whether it is still
 * alive, and the time, energy, position, heading and velocity of its latest
 * recorded state.
 */
public interface MoveState extends TrackedState {
  HitInfo getState();

  @Override
  int getIndex();

  /**
   * Checks whether this robot is still alive and active in the current round.
   *
   * @return true if robot is alive and active, false if destroyed
   */
  boolean isValid();

  /** {@inheritDoc} */
  @Override
  default long getTime() {
    return getState().getTime();
  }

  @Override
  default double getEnergy() {
    return getState().getEnergy();
  }

  @Override
  default MouseState getPosition() {
    return getState().getPosition();
  }

  /** {@inheritDoc} */
  @Override
  default double getHeading() {
    return getState().getHeading();
  }

  @Override
  default double getVelocity() {
    return getState().getVelocity();
  }
}
