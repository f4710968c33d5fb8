package app.targeting;

/**
 * Marker of the listener types a ListenerSupport collects.
 */
public interface Listener {
}
