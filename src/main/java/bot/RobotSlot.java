package bot;

/**
 * Holds one robot's index, its latest recorded state and a buffer
 * with the history of its recorded states.
 */
public final class RobotSlot implements MoveState {
  public final int index;
  public final StateBuffer buffer = new StateBuffer();
  public HitInfo state;
  public boolean valid;

  RobotSlot(final int index) {
    this.index = index;
    reset();
  }

  @Override
  public final int getIndex() {
    return index;
  }

  /**
   * Resets the robot's state to initial values for start of a new round.
   */
  final void reset() {
    buffer.buffer.clear();
    this.state = null;
    this.valid = true;
  }

  /**
   * Adds a new reading to the robot's movement buffer and updates its current state.
   *
   * @param sample The new reading to add
   */
  final void add(final HitInfo sample) {
    buffer.add(sample);
    state = sample;
  }

  /** {@inheritDoc} */
  @Override
  public final boolean isValid() {
    return valid;
  }

  public final boolean isActive() {
    return state != null && valid;
  }

  @Override
  public final String toString() {
    return "#" + index;
  }

  @Override
  public final HitInfo getState() {
    return state;
  }
}
