package app.targeting;

/**
 * Marker interface.
 */
public interface Tagged {
}
