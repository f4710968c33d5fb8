package app.targeting;

/**
 * A wave whose data is settled, so what was built from it before is stale.
 */
public interface FiredWave extends Wave {
}
