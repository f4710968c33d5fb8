/*
 * Told before each body motion command is issued.
 */
package app.targeting;

public interface TickListener extends Listener {
	void onTick();
}
