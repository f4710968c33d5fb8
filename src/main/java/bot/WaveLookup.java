package bot;

/**
 * Interface for accessing wave data from the WaveStore.
 * This interface allows components to query the WaveStore for historical wave data.
 */
public interface WaveLookup {
  Wave findWave(int shooterId, int targetId, long firingTime);
}
