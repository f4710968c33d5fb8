/*
 * Receives the id of a robot that died, together with its UnitEvent.
 */
package app.targeting;

public interface DeathListener extends Listener {
	void onUnitDeath(int id, UnitEvent event);
}
