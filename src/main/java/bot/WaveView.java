/*
 * Wave set that exposes a collection through a read-only view and delegates liveWaves to the
 * iterable source.
 */
package bot;

import java.util.Collection;
import java.util.Collections;

final class WaveView implements WaveSet {

    private final Collection waves;
    private final WaveSource2 source;
    private final WaveIterableSource iterSource;

    WaveView(Collection col, WaveSource2 source, WaveIterableSource iterSource) {
        // The view wraps rather than copies, so later changes to the underlying collection show
        // through it.
        this.waves = Collections.unmodifiableCollection(col);
        this.source = source;
        this.iterSource = iterSource;
    }

    @Override
    public final Collection waves() {
        return this.waves;
    }

    @Override
    public final Iterable liveWaves() {
        return this.iterSource.liveWaves();
    }
}
