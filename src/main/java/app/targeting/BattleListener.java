package app.targeting;

/**
 * A death listener that takes part in the battle's bookkeeping.
 */
public interface BattleListener extends DeathListener {
}
