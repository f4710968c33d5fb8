package app.targeting;

/**
 * A robot left the battle at time; alive tells whether it still had energy.
 */
public final class UnitEvent {
	public final long time;
	public final boolean alive;

	public UnitEvent(long time, boolean alive) {
		this.time = time;
		this.alive = alive;
	}
}
