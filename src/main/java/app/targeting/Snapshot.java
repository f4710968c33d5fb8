package app.targeting;

/**
 * A robot's state at a tick, with the robot's id.
 */
public interface Snapshot extends StateRecord {
	int getId();
}
