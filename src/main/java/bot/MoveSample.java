package bot;

/**
 * A motion sample, containing:
 * <ul>
 *   <li>Timestamp of the sample</li>
 *   <li>Heading of the robot</li>
 *   <li>Velocity of the robot</li>
 *   <li>Position of the robot</li>
 * </ul>
 */
public final class MoveSample implements MotionSnapshot {
  private long time;
  private double heading;
  private double velocity;
  private MouseState position;

  public MoveSample(
    final long time,
    final double heading,
    final double velocity,
    MouseState guessPosition) {
    this.time = time;
    this.heading = heading;
    this.velocity = velocity;
    this.position = new GuessPoint(guessPosition);
  }

  @Override
  public final long getTime() {
    return time;
  }

  @Override
  public final double getHeading() {
    return heading;
  }

  @Override
  public final double getVelocity() {
    return velocity;
  }

  @Override
  public final MouseState getPosition() {
    return position;
  }

  @Override
  public final String toString() {
    return FieldDumper.describe(this);
  }
}
