package app.targeting;

import java.util.function.Function;

/**
 * Makes wave registries and registers them with the host, which then updates them every turn.
 */
public final class WaveRegistries {
	private WaveRegistries() {
	}

	/**
	 * A registry whose entries hold factory's value for their wave; handler is told of each wave
	 * that breaks or ends.
	 */
	public static WaveRegistry create(Host host, BattleState state, EventHandler handler, Function factory) {
		return host.register(new WaveRegistry(state, handler, factory));
	}
}
