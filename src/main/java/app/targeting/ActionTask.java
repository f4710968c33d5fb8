/*
 * Marker for actions held by `ActionGrid`, keyed by a pair of ints.
 */
package app.targeting;

public interface ActionTask extends Action {}
