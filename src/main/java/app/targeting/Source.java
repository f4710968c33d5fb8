package app.targeting;

/**
 * A target's situation as a shooter saw it at a tick.
 */
public interface Source {
	SituationFeatures get(int shooterId, int targetId, long time);
}
