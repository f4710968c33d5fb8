/*
 * Receives each wave produced for a shooter and target pair.
 */
package bot;

public interface WaveListener extends BaseListener {
  void onWave(int shooterId, int targetId, Wave wave);
}
