package app.targeting;

/**
 * The ids of the enemies seen this round.
 */
public interface EnemySet extends IdSet {
}
