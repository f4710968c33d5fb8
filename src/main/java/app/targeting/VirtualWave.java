package app.targeting;

/**
 * Represents a generic virtual wave.
 */
public final class VirtualWave extends AbstractWave implements Wave {

    long fireTime;

    /**
     * Creates a new instance of this type.
     * 
     * @param wave the wave to use
     */
    private VirtualWave(final WaveData wave) {
        super(wave);
        // fireTime stays -1 until package code assigns it.
        this.fireTime = -1;
    }

    /**
     * Returns the details of the underlying wave in textual format.
     * 
     * @return the details of the underlying wave in textual format.
     */
    @Override
    public String toString() {
        return WaveData.format(this);
    }

    /**
     * The byte argument is ignored; it only lets code outside this class reach the private
     * constructor.
     */
    public VirtualWave(final WaveData wave, final byte unused) {
        this(wave);
    }

    /**
     * A wave of the given power fired by shooterId at time, from no fixed point.
     */
    public VirtualWave(final int shooterId, final long time, final double power) {
        this(new WaveRecord(new RobotState(shooterId, time, power), null, null));
    }

}
