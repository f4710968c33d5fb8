package app.targeting;

/**
 * A mutable container of per-index values whose defaults are set by
 * {@link #reset()}.
 */
public final class GunStats implements Resettable {

    final int index;

    public long lastTime;

    public double lastPower;

    public long lastFireTime;

    public double lastFirePower;

    WaveRecord wave;

    /**
     * Creates a new instance of this type.
     * 
     * @param index the index of this instance
     */
    GunStats(int index) {
        this.index = index;
    }

    /**
     * Sets default values in the publicly-accessible fields of this class.
     */
    @Override
    public final void reset() {
        // Only the four public fields get defaults here; index and wave keep their values across
        // resets.
        this.lastTime = -1;
        this.lastPower = 3.0;
        this.lastFireTime = -1;
        this.lastFirePower = 3.0;
    }
}
