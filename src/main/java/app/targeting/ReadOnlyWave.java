package app.targeting;

/**
 * A read-only view of wave data.
 */
public interface ReadOnlyWave extends WaveData {

}
