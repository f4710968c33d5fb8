package app.targeting;

/**
 * Wave-related events.
 */
public interface WaveListener extends Listener {

    /**
     * Reports a wave.
     * 
     * @param wave the wave to report
     */
    void onVirtualWave(Wave wave);
}
