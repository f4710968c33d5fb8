/*
 * Wraps a HistoryBuffer created with 777 and appends each recorded state to it.
 */
package bot;

public final class StateBuffer {
  public final HistoryBuffer buffer = new HistoryBuffer(777);

  public final void add(final HitInfo sample) {
    buffer.add(sample);
  }
}
