/*
 * Wave data kept in each TrackedWave, adding the time of the latest robot state used for its
 * source.
 */
package bot;

public final class WaveCursorBase extends AbstractWave implements ImpactWave {

    long lastTime = -1L;

    WaveCursorBase(Wave3 wave) {
        super(wave);
    }

    @Override
    public final String toString() {
        return Wave3.describe(this);
    }
}
