package app.targeting;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;

/**
 * What one movement search is scored in, made once a tick: this robot's state, the enemies and
 * the enemy waves to surf, the first to arrive first, each made a candidate by the factory.
 */
public final class Chain implements RoundAware, Drawable {
	// Waves surfed at once; the later ones wait for later ticks.
	private static final int DEPTH = 3;

	private final BattleState battle;
	private final Options options;
	private final DistributionCache dist;
	private final BiFunction<Wave, DistributionSnapshot, PrimaryStrategy> factory;
	private final Context context;
	final PositionState start = new PositionState();
	final List enemies = new ArrayList();
	PrimaryStrategy surfed;
	// The surfed waves of the tick with their danger, as pairs, for the battle view.
	private final List drawn = new ArrayList();
	private long time = -1L;

	public Chain(BattleState battle, Options options, DistributionCache dist,
		BiFunction<Wave, DistributionSnapshot, PrimaryStrategy> factory) {
		this.battle = battle;
		this.options = options;
		this.dist = dist;
		this.factory = factory;
		context = new Context(options, this);
	}

	@Override
	public final void onNewRound() {
		time = -1L;
		surfed = null;
		enemies.clear();
		drawn.clear();
	}

	/**
	 * The context of this tick, read from the battle on the first call of the tick.
	 */
	final Context prepare() {
		if (battle.getTime() == time)
			return context;
		time = battle.getTime();
		Clock clock = battle.getStats();
		start.set(time, clock.getPosition(), clock.getHeading(), clock.getVelocity());
		enemies.clear();
		for (Object robot : battle.activeRobots())
			enemies.add(robot);
		List ahead = new ArrayList();
		for (Wave wave : (Iterable<Wave>) options.waves())
			if (Waves.ticksTo(wave, start) > 0.0)
				ahead.add(wave);
		ahead.sort(Comparator.comparingDouble(wave -> Waves.ticksTo((Wave) wave, start)));
		surfed = null;
		drawn.clear();
		PrimaryStrategy last = null;
		for (int i = 0; i < ahead.size() && i < DEPTH; i++) {
			Wave wave = (Wave) ahead.get(i);
			DistributionSnapshot snapshot = (DistributionSnapshot) dist.apply(wave);
			PrimaryStrategy candidate = factory.apply(wave, snapshot);
			if (!candidate.isValid() || !candidate.accepts(context))
				continue;
			drawn.add(new Pair(wave, snapshot));
			if (last == null)
				surfed = candidate;
			else
				last.next = candidate;
			last = candidate;
		}
		return context;
	}

	/**
	 * Draws the waves of the latest search once: a chain that did not search since stays blank.
	 */
	@Override
	public final void draw(Canvas canvas) {
		for (Pair pair : (List<Pair>) drawn)
			((DistributionSnapshot) pair.second()).draw(canvas, (Wave) pair.first(), time);
		drawn.clear();
	}
}
