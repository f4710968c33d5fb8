package app.targeting;

/**
 * Told by a wave registry of each wave that breaks or ends.
 */
public interface EventHandler {
	void handle(Object record);
}
