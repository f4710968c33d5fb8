/*
 * Pairs a time with a BitIntSet built from the given set, so lookups by time return that set.
 */
package bot;

public final class TimedState implements Timestamped {
  private final long time;
  public final IntSet state;

  public TimedState(final long time, final IntSet state) {
    this.time = time;
    this.state = new BitIntSet(state);
  }

  @Override
  public final long getTime() {
    return time;
  }
}
