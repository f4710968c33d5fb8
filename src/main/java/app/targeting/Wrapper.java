package app.targeting;

import java.util.List;

import robocode.Rules;

/**
 * Bullet power from the per-enemy factors: the largest factor among the living targets of the
 * last shot, or among all enemies before a shot or once those targets are dead.
 */
public final class Wrapper implements HitRateModel {
	/**
	 * Energy a shot leaves this robot at least, as far as the minimum power allows.
	 */
	private static final double RESERVE = 0.1;
	private final BattleState state;
	private final FactorTable model;

	public Wrapper(BattleState state, FactorTable model) {
		this.state = state;
		this.model = model;
	}

	@Override
	public final double power(List targets) {
		double power = maxFactor(targets);
		if (Double.isNaN(power))
			power = maxFactor(state.activeRobots());
		// With no enemy known the factors' own default applies.
		if (Double.isNaN(power))
			power = Rules.MAX_BULLET_POWER;
		double energy = state.getStats().getEnergy();
		return MathUtil.clamp(Rules.MIN_BULLET_POWER, Math.min(power, energy - RESERVE), Rules.MAX_BULLET_POWER);
	}

	/**
	 * NaN when no target is alive.
	 */
	private double maxFactor(Iterable targets) {
		double max = Double.NaN;
		for (TrackedWave target : (Iterable<TrackedWave>)targets) {
			if (!target.isDead()) {
				double value = model.valueAt(target.getId());
				if (Double.isNaN(max) || value > max)
					max = value;
			}
		}
		return max;
	}
}
