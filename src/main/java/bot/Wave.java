package bot;

/**
 * A timed record of one robot's motion as seen from another robot:
 * the distance between them and the lateral and advancing components
 * of the motion.
 */
public final class Wave implements Timestamped {
  public static final Wave NONE = new Wave(
    -1,
    400.0,
    1, 1.0, .0, .0
  );
  private long time;
  public final double distance;
  public final int index;
  public final double speed;
  private double lateral;
  public final double power;

  Wave(
    final long time,
    final double distance,
    final int index,
    final double speed,
    final double lateral,
    final double power
  ) {
    this.time = time;
    this.distance = distance;
    this.index = index;
    this.speed = speed;
    this.lateral = lateral;
    this.power = power;
  }

  @Override
  public final long getTime() {
    return time;
  }

  @Override
  public final String toString() {
    return FieldDumper.describe(this);
  }
}
