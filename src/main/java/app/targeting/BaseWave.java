package app.targeting;

/**
 * A wave that was really fired.
 */
public interface BaseWave extends Wave {
}
