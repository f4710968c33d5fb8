/*
 * Keeps a timed history of the set returned by the supplier. At status time 0 it clears the
 * history and records the set stamped -1; at round start it records it stamped 0. getAt returns
 * the entry the buffer finds for a given time.
 */
package bot;

import java.util.function.Supplier;

import robocode.StatusEvent;

public final class StateHistory implements RobotEventAdapter2 {
  private final TimeSeries buffer = new HistoryBuffer(777);
  private final Supplier supplier;

  public StateHistory(final Supplier supplier) {
    this.supplier = supplier;
  }

  @Override
  public final void onStatus(final StatusEvent event) {
    if (event.getStatus().getTime() == 0) {
      buffer.clear();
      record(-1);
    }
  }

  @Override
  public final void onRoundStarted() {
    record(0);
  }

  private void record(final long time) {
    buffer.add(new TimedState(time, (IntSet)supplier.get()));
  }

  public final TimedState getAt(final long time) {
    return (TimedState)buffer.at(time);
  }
}
