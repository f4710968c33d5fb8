package app.targeting;

/**
 * Takes the energy windows of the enemies.
 */
public interface WaveManagerSource extends Listener {
	void onWave(int enemyId, WaveWindow wave);
}
