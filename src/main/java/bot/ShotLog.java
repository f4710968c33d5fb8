/*
 * Keeps a series of ShotData for each robot. record appends under the hit's robot index, and
 * predict reads the entry for a given time.
 */
package bot;

import java.util.function.IntFunction;

public final class ShotLog implements ShotRecorder, ShotPredictor {

    private final IntFunction bins;

    public ShotLog(ComponentRegistry r) {
        this.bins = Factory.perRobot(r, BinBucket::new);
    }

    @Override
    public final void record(HitInfo hit, ShotData shot) {
        BinBucket p = (BinBucket) bins.apply(hit.index());
        p.series.add(shot);
    }

    @Override
    public final ShotData predict(int botId, long time) {
        BinBucket p = (BinBucket) bins.apply(botId);
        TimeSeries series = p.series;
        // With nothing recorded, it logs a warning and returns ShotData.EMPTY instead of querying
        // an empty series.
        if (series.size() == 0) {
            Logs.log.warn("not found {}", botId);
            return ShotData.EMPTY;
        }
        return (ShotData) series.at(time);
    }
}
