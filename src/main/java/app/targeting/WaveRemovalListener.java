package app.targeting;

/**
 * Told when a wave is done with, so whatever was kept for it can go.
 */
public interface WaveRemovalListener extends Listener {
	void onWave(FiredWave wave);
}
