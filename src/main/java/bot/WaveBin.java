/*
 * History of waves for one shooter and target pair; update clears it.
 */
package bot;

final class WaveBin implements GridUpdatable {
  final TimeSeries buffer = new HistoryBuffer(233);

  WaveBin() {}

  @Override
  public final void update() {
    buffer.clear();
  }
}
