package app.targeting;

import java.util.Arrays;

/**
 * One enemy wave to surf, with where its shot may fly: the learned aim of its shooter at every
 * robot, turned into absolute angles from its origin and weighted by the chance that the robot
 * was the target, plus the guess of a Fallback. A wave with nothing learned yet is surfed as a
 * Fallback.
 */
public class PrimaryStrategy implements Candidate {
	// The half width of a robot, over its distance, is the half angle it covers.
	private static final double HALF_WIDTH = 18.0;
	// Shot angles just off the robot count this much, fading over twice its width, so that the
	// search can tell near misses from far ones.
	private static final double NEAR = 0.1;
	// What the guess of a Fallback counts beside the learned aim, whose weights come from where
	// the robots went as much as from where shots hit them: alone they only flatten the movement,
	// and simple aim hit 8% of the time against them in 1-on-1 tests, 3% with this share.
	private static final double GUESS = 4.0;
	// Only waves that reach this robot within this many ticks are surfed.
	private static final double REACH = 80.0;

	private final Wave wave;
	private final double[] angles;
	private final double[] weights;
	PrimaryStrategy next;

	PrimaryStrategy(Wave wave, double[] angles, double[] weights) {
		this.wave = wave;
		this.angles = angles;
		this.weights = weights;
	}

	public static PrimaryStrategy create(Wave wave, DistributionSnapshot snapshot) {
		DoubleArrayList angles = new DoubleArrayList(64);
		DoubleArrayList weights = new DoubleArrayList(64);
		for (int i = 0, size = snapshot.positions.size(); i < size; i++) {
			double bearing = snapshot.positions.get(i);
			double weight = snapshot.weights.get(i);
			((TargetEstimate) snapshot.entries.get(i)).distribution.forEach((x, y) -> {
				angles.add(bearing + x);
				weights.add(weight * y);
			});
		}
		if (angles.size == 0)
			return new Fallback(wave, snapshot);
		double[] guessed = Fallback.weights(snapshot);
		for (double angle : Fallback.angles(wave, snapshot))
			angles.add(angle);
		for (double weight : guessed)
			weights.add(GUESS * weight);
		return new PrimaryStrategy(wave, Arrays.copyOf(angles.values, angles.size),
			Arrays.copyOf(weights.values, weights.size));
	}

	/**
	 * The wave after this one, or null.
	 */
	@Override
	public final PrimaryStrategy next() {
		return next;
	}

	/**
	 * What a hit costs: the damage taken plus the energy the shooter gets back.
	 */
	@Override
	public final double score() {
		return Bullets.damage(wave.getPower()) + Bullets.gain(wave.getPower());
	}

	/**
	 * Whether the shot may fly anywhere at all.
	 */
	@Override
	public final boolean isValid() {
		return angles.length > 0;
	}

	/**
	 * Whether the wave reaches this robot soon enough, from where the context's search starts.
	 */
	@Override
	public final boolean accepts(Context context) {
		return Waves.ticksTo(wave, context.chain.start) <= REACH;
	}

	/**
	 * Whether the wave passes the center of a robot in state within the next tick.
	 */
	final boolean reaches(MotionState state) {
		return Waves.ticksTo(wave, state) <= 1.0;
	}

	/**
	 * The chance that the shot hits a robot at position: the weight of the angles within the
	 * robot's width, plus a little of those just off it.
	 */
	final double danger(Position position) {
		Position origin = wave.getOrigin();
		double bearing = Geometry.bearing(origin, position);
		double width = HALF_WIDTH / Math.max(HALF_WIDTH, Geometry.distance(origin, position));
		double hit = 0.0;
		double near = 0.0;
		for (int i = 0; i < angles.length; i++) {
			double off = Math.abs(Geometry.normalize(angles[i] - bearing));
			if (off <= width)
				hit += weights[i];
			else if (off < 5.0 * width)
				near += weights[i] * Math.exp(-0.5 * Geometry.sq((off - width) / (2.0 * width)));
		}
		return hit + NEAR * near;
	}
}
