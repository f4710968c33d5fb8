/*
 * Requests gun fire and checks whether the energy allows a shot of a given power.
 */
package app.targeting;

public interface FireControl {
	boolean hasEnergyFor(double amount);
	void setFirePower(double power);
}
