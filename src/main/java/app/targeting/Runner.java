package app.targeting;

/**
 * Builds the gun and registers it with the host.
 */
public final class Runner {
	public Runner(Host host, BattleState state, HitRateModel wrapper) {
		host.register(new WaveGun(host, state, wrapper));
	}
}
