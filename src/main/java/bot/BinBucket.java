/*
 * Per-robot holder of a time series of ShotData, emptied each time update runs.
 */
package bot;

final class BinBucket implements LazyUpdatable {

    final TimeSeries series = new HistoryBuffer(233);

    @Override
    public final void update() {
        this.series.clear();
    }
}
