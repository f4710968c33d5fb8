package app.targeting;

/**
 * A wave window with a flag telling whether it has been used.
 */
final class WaveView implements WaveWindow {

    /**
     * The wave window backing this object.
     */
    private WaveWindow wave;

    /**
     * Whether this wave has been used.
     */
    boolean used;

    /**
     * Creates a new instance of this type.
     * 
     * @param wave the wave to use
     */
    private WaveView(final WaveWindow wave) {
        // used starts false; the matching code sets it and nothing clears it.
        this.used = false;
        this.wave = wave;
    }

    /**
     * Every accessor forwards to the wrapped window at call time, so nothing is copied.
     */
    @Override
    public int index() {
        return wave.index();
    }

    @Override
    public double offset() {
        return wave.offset();
    }

    @Override
    public long earliest() {
        return wave.earliest();
    }

    @Override
    public long latest() {
        return wave.latest();
    }

    @Override
    public double energy() {
        return wave.energy();
    }

    @Override
    public String toString() {
        String name = WaveWindow.class.getSimpleName();
        StringBuilder builder = new StringBuilder();
        builder.append(name);
        builder.append('{');
        // Shows the offset and the [earliest latest] interval under the WaveWindow name.
        builder.append(Strings.format("{} [{} {}]", offset(), earliest(), latest()));
        builder.append('}');
        return builder.toString();
    }

    /**
     * The byte argument is ignored; it exposes the private constructor to the package.
     */
    WaveView(final WaveWindow wave, final byte unused) {
        this(wave);
    }

}
