/*
 * Receives each FireWave inferred by HitStatsTracker, with the shooter's index.
 */
package bot;

public interface WaveListener2 extends BaseListener {
    void onFireWave(int index, Wave2 w);
}
