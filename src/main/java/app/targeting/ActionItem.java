/*
 * Marker for actions held by `ActionPool`, keyed by a single int.
 */
package app.targeting;

public interface ActionItem extends Action {}
