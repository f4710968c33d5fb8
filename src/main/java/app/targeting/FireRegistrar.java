package app.targeting;

/**
 * Receives each enemy's situation as it is recorded.
 */
public interface FireRegistrar extends Listener {
	void recordWave(BulletEvent bullet, Params params);
}
