package app.targeting;

import java.util.function.IntFunction;

/**
 * Per-enemy factor source: each index gets its own pooled Factor, scaled by that enemy's current
 * energy.
 */
public final class FactorTable implements FactorSource {

    /**
     * The collection of factors.
     */
    public final IntFunction factors;

    /**
     * Provides access to the battle state.
     */
    private final BattleState context;

    /**
     * Creates a new instance of this type.
     * 
     * @param host the host of this component
     * @param context provides access to the battle state
     */
    public FactorTable(final Host host, final BattleState context) {
        this.context = context;
        // The byte argument only picks Factor's package-visible constructor.
        this.factors = ActionPool.create(host, () -> new Factor((byte) 0));
    }

    /**
     * Obtains the factor that corresponds to this index, scaled by the energy of
     * the enemy.
     * 
     * @param index the index of the enemy
     * @return the scaled factor
     */
    @Override
    public final double valueAt(final int index) {
        // Energy is read on every call, so the result follows the enemy's current energy.
        return MathUtil.cappedPower(this.context.getEnemy(index).getEnergy(), ((Factor) this.factors.apply(index)).value);
    }
}
