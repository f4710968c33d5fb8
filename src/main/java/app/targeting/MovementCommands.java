/*
 * Commands that set the distance to move, the speed limit and turns of the body, gun and radar.
 */
package app.targeting;

public interface MovementCommands {
	void setMove(double dist);
	void setMaxVelocity(double v);
	void setTurnBody(double rad);
	void setTurnGun(double rad);
	void setTurnRadar(double rad);
}
