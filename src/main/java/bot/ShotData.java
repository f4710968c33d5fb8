/*
 * Time-stamped record of one shot's numeric parameters, built only through the private
 * constructor. EMPTY, with time -1, is what ShotLog returns when a robot has no recorded shots.
 */
package bot;

public final class ShotData implements TimeStamped {

    /**
     * With a private constructor, this constant is the only instance this class itself creates.
     */
    public static final ShotData EMPTY = new ShotData(-1, 0.0, 0.0, 0.0, 0.0, 500.0, 500.0, 10, 1.0, 0);

    /**
     * time, factor and samples are private; of these, only time can be read, through getTime.
     */
    private long time;

    public final double angle;
    public final double offset;
    public final double spread;
    public final double minimum;
    public final double maximum;
    public final double limit;
    public final int bins;

    private double factor;

    private int samples;

    private ShotData(long time, double angle, double offset, double spread, double minimum, double maximum, double limit, int bins, double factor, int samples) {
        this.time = time;
        this.angle = angle;
        this.offset = offset;
        this.spread = spread;
        this.minimum = minimum;
        this.maximum = maximum;
        this.limit = limit;
        this.bins = bins;
        this.factor = factor;
        this.samples = samples;
    }

    @Override
    public final String toString() {
        return FieldDumper.describe(this);
    }

    @Override
    public final long getTime() {
        return time;
    }
}
