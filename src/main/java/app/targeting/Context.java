package app.targeting;

/**
 * What the later parts share: the candidate shots, the per-enemy power factors and the situation
 * a movement search is scored in.
 */
public final class Context {
	public final Options options;
	public final FactorTable factors;

	public Context(Host host, BattleState state) {
		this.factors = new FactorTable(host, state);
		this.options = new Options(host, state);
		// The shots are kept as the manager decides them; the hub knows when each gun is cool and
		// updates after the manager, so its virtual waves start from this turn's decisions.
		host.register(this.options);
		WaveHub hub = new WaveHub(host, state);
		host.register(new WaveManager(host, state, this.options, hub));
		host.register(hub);
	}

	// Movement search: each Chain makes one context over the shared options, and the search reads
	// that chain's tick (this robot's state, the enemies, the surfed waves). It has no factors.
	Chain chain;

	Context(Options options, Chain chain) {
		this.options = options;
		this.factors = null;
		this.chain = chain;
	}
}
