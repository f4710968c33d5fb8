package app.targeting;

/**
 * How a robot moved up to a tick.
 */
public interface Provider {
	MovementFeatures get(int robotId, long time);
}
