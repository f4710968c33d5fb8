/*
 * Learns where each shooter's bullets end up relative to its targets, and aims by looking up
 * similar past situations. When a wave reaches a robot or a bullet hits, `recordHits` stores, for
 * every possible target at firing time, the normalized angle offset of the hit. It is stored under
 * that target's movement and situation features, in a bin keyed by shooter and target. `aim` and
 * `refine` query the bin's nearest neighbours and blend in the shooter's shared bin while the pair
 * has fewer than 20 samples. The resulting weighted offsets are turned into a `TargetEstimate`.
 */
package app.targeting;

import java.util.Arrays;
import java.util.List;

import robocode.Bullet;
import robocode.HitByBulletEvent;

public final class WaveGun2 implements GunAimer, RoundAware, HitByBulletListener {
    /**
     * `sampleCount` takes the square root of the sample count, capped at this value. For example,
     * 400 samples give 20 neighbours, and 3000 samples give round(54.8) = 55, which is capped to
     * 50.
     */
    private static final int MAX_SAMPLES = 50;
    /**
     * Offsets larger than 1.2 times the wave's maximum escape angle are not trained on. For
     * example, with an escape angle of 0.8 rad the limit is 0.96 rad.
     */
    private static final double RELEVANCE_THRESHOLD_MULTIPLIER = 1.2;

    private final BattleState battle;
    private final IntBiFunction aimers;
    private final Provider ballistics;
    private final Source hits;
    /**
     * Accumulates the feature vectors of aims at robot 0 for the summaries computed in
     * `onBattleEnded`.
     */
    private final FeatureStats stats = new FeatureStats(features(MovementFeatures.EMPTY, SituationFeatures.EMPTY).length);

    public WaveGun2(Host host, BattleState battle, Provider ballistics, Source hits) {
        this.battle = battle;
        // One `SegmentBin` per (shooter, target) pair, created on first use. The diagonal bin
        // (shooter, shooter) serves as that shooter's shared model, pooled over all its targets.
        this.aimers = ActionGrid.create(host, SegmentBin::new);
        this.ballistics = ballistics;
        this.hits = hits;
    }

    @Override
    public void onWaveReached(Shot wave, int enemyId, long time) {
        int shooterId = wave.getShooterId();
        StateRecord hit = battle.recordAt(enemyId, time);

        // When the reached robot has no record at that tick, nothing is learned from the wave.
        if (hit != BattleState.NULL_RECORD) {
            recordHits(shooterId, wave, hit.getPosition());
        }
    }

    @Override
    public void onHitByBullet(int shooterId, Shot wave, HitByBulletEvent event) {
        Bullet b = event.getBullet();
        // The bullet's actual impact point stands in for the robot's recorded position.
        recordHits(shooterId, wave, new MutablePoint(b.getX(), b.getY()));
    }

    @Override
    public void onBattleEnded() {
        // Builds the per-feature summaries without emitting them.
        double[] means = new double[stats.size];
        for (int i = 0; i < stats.size; i++) {
            means[i] = stats.totals[i] / stats.counts[i];
        }
        Arrays.toString(means);
        double[] variances = new double[stats.size];
        for (int i = 0; i < stats.size; i++) {
            // Sample variance, the sum of squares minus total times mean, divided by count minus
            // one.
            variances[i] = (stats.squares[i] - stats.totals[i] * means[i]) / (stats.counts[i] - 1);
        }
        Arrays.toString(variances);
    }

    /**
     * Trains against every robot the wave could have been aimed at, not only the one that was
     * reached. Each target whose bearing at firing time lies close enough to the hit bearing gets
     * a sample.
     */
    private void recordHits(int shooterId, Wave wave, Position hit) {
        double bearingToHit = MathUtil.absoluteBearing(wave.getOrigin(), hit);
        double scale = wave.getMaxEscapeAngle();
        IdIterator targetIds = WaveMath.targetIds(battle, wave).idIterator();

        while (targetIds.hasNext()) {
            int enemyId = targetIds.nextInt();
            SegmentBin aimer = (SegmentBin) aimers.apply(shooterId, enemyId);
            // Features are read at the tick before firing, matching the target ids.
            long waveTime = wave.getFireTime() - 1;
            StateRecord enemy = battle.recordAt(enemyId, waveTime);
            MovementFeatures ballistic = ballistics.get(enemyId, waveTime);
            SituationFeatures hits = this.hits.get(shooterId, enemyId, waveTime);
            double bearingToEnemy = WaveMath.bearingOffset(wave, enemy);
            double distanceFactor = WaveMath.inverseDistance(wave, enemy);
            // The offset is wrapped into the range -π to π, so bearings on either side of north
            // still compare correctly.
            double offset = MathUtil.normalRelativeAngle(bearingToHit - bearingToEnemy);

            if (Math.abs(offset) < scale * RELEVANCE_THRESHOLD_MULTIPLIER) {
                double[] features = features(ballistic, hits);
                // Dividing by the escape angle and multiplying by the direction sign stores
                // offsets in a common scale. For example, an offset of 0.4 rad with an escape
                // angle of 0.8 and direction -1 is stored as -0.5.
                double normalized = offset / scale * hits.direction;
                Contribution contribution = new Contribution(normalized, distanceFactor);

                train(aimer, features, contribution);

                // The shared bin is trained only when more than one robot remains. In a duel it
                // would just duplicate the pair's own bin.
                if (battle.getRobotCount() > 1) {
                    train((SegmentBin) aimers.apply(shooterId, shooterId), features, contribution);
                }
            }
        }
    }

	private void train(SegmentBin bin, double[] features, Contribution contribution) {
		bin.model.add(features, contribution);
		// Stamping the battle time lets `refine` tell when an estimate was built from an older
		// model.
		bin.lastUpdate = battle.getTime();
	}

	public final TargetEstimate refine(TargetEstimate result, Wave wave) {
		SegmentBin aimer = (SegmentBin) aimers.apply(result.shooterId, result.targetId);

		// The estimate is recomputed only when the bin has trained since the estimate was made.
		// Otherwise the same object is returned, which `DistributionCache` checks by identity.
		if (aimer.lastUpdate > result.modelTime) {
			return this.aimAt(result.shooterId, result.targetId, wave, aimer);
		}

		return result;
	}

	public final TargetEstimate aim(int shooterId, int targetId, Wave wave) {
		return this.aimAt(shooterId, targetId, wave,
				(SegmentBin) this.aimers.apply(shooterId, targetId));
	}

	/**
	 * Builds a distribution from the pair's nearest stored situations. If the pair has fewer than
	 * 20 samples, it is blended with the shooter's shared bin, and the sample count reported in
	 * the estimate is adjusted to match.
	 */
	private TargetEstimate aimAt(int shooterId, int targetId, Wave wave, SegmentBin aimer) {
		NeighborIndex model = aimer.model;
		int segmentHits = model.size();
		int maxSamples = sampleCount(segmentHits);
		long waveTime = wave.getFireTime() - 1;
		MovementFeatures ballistic = ballistics.get(targetId, waveTime);
		SituationFeatures hits = this.hits.get(shooterId, targetId, waveTime);
		double[] features = features(ballistic, hits);

		// Id 0 is this robot, so only aims at this robot feed the feature statistics.
		if (targetId == 0) {
			stats.add(features);
		}

		int direction = hits.direction;
		double scale = wave.getMaxEscapeAngle();

		NeighborResult locations = model.nearest(features, maxSamples);
		Distribution distribution = buildDistribution(locations, direction, scale);
		int numSamples;

		if (segmentHits >= 20) {
			numSamples = segmentHits;
		} else {
			NeighborIndex sharedModel = ((SegmentBin) aimers.apply(shooterId, shooterId)).model;
			int sharedHits = sharedModel.size();

			// For example, 5 pair samples and 90 shared samples give numSamples = max(5, max(1,
			// 10)) = 10.
			numSamples = Math.max(segmentHits, Math.max(1, sharedHits / 9));
			locations = sharedModel.nearest(features, sampleCount(sharedHits));
			SampleDistribution alternative = buildDistribution(locations, direction, scale);
			// `buildDistribution` always returns a `SampleDistribution`, so this cast holds.
			distribution = blend((SampleDistribution)distribution, alternative,
					segmentHits);
		}

		// `blend` can return the result of `Distributions.of`, so compaction runs only when the
		// result is a `SampleDistribution`.
		if (distribution instanceof SampleDistribution) {
			distribution = Distributions.compact((SampleDistribution)distribution);
		}

		// The bin's update time at aiming is stored as the estimate's model time, which `refine`
		// later compares against.
		return new TargetEstimate(shooterId, targetId, aimer.lastUpdate, distribution, numSamples);
	}

	private static int sampleCount(int segmentHits) {
		return Math.min(MAX_SAMPLES, (int)MathUtil.round(Math.sqrt(segmentHits)));
	}

	private static Distribution blend(SampleDistribution a, SampleDistribution b, int segmentHits) {
		// If `a` has samples, it is kept and the weighted merge runs even when `b` is empty. The
		// merge then just renormalizes `a`.
		if (a.isEmpty() && b.isEmpty()) {
			return SampleDistribution.EMPTY;
		} else if (a.isEmpty()) {
			return b;
		}

		double p = blendWeight(segmentHits);

		if (p == 0.0) {
			return a;
		}

		double[] aLocs = a.locations;
		double[] bLocs = b.locations;
		double[] aProbs = a.weights;
		double[] bProbs = b.weights;
		int aSize = aLocs.length;
		int bSize = bLocs.length;
		double[] locs = new double[aSize + bSize];
		double[] probs = new double[locs.length];

		System.arraycopy( aLocs, 0, locs, 0, aSize);
		System.arraycopy( bLocs, 0, locs, aSize, bSize);

		// The pair's samples keep the fraction 1 - p of the weight and the shared samples get p,
		// before the final normalization.
		double n = 1.0 - p;

		for (int i = 0; i < aSize; i++) {
			probs[i] = aProbs[i] * n;
		}

		for (int i = 0; i < bSize; i++) {
			probs[aSize + i] = bProbs[i] * p;
		}

		MathUtil.normalize(probs);

		return Distributions.of(locs, probs, locs.length);
	}

	private static double blendWeight(int segmentHits) {
		// The shared model's share shrinks as the pair gains samples. For example, 10 hits give
		// 0.5 × 0.5 = 0.25, 5 or fewer give 0.5, and 0 hits give 5.0/0 = Infinity, which clamps to
		// 1 and so also gives 0.5.
		return 0.5 * MathUtil.clamp(0.0, 5.0 / segmentHits, 1.0);
	}

	/**
	 * Stored offsets are scaled back by the current escape angle and flipped by the direction sign.
	 */
	private static SampleDistribution buildDistribution(NeighborResult intervals, int direction, double scale) {
		if (intervals.size() == 0) {
			return SampleDistribution.EMPTY;
		}

		double[] locs = new double[intervals.size()];
		// The neighbour weights are multiplied by each sample's stored inverse-distance weight and
		// then normalized. Closer targets at training time therefore count for more.
		double[] probs = NeighborWeights.compute(intervals, false);
		int i = 0;

		for (Contribution mu : (List<Contribution>) intervals.values()) {
			locs[i] = mu.offset * scale * direction;
			probs[i] *= mu.weight;
			i++;
		}

		MathUtil.normalize(probs);

		return new SampleDistribution(locs, probs);
	}

	/**
	 * Builds the 9-element vector that `SegmentBin` and `FeatureStats` size themselves from, so
	 * adding or removing a feature changes all three together. Counts and distances since the last
	 * change are mapped through 1/(1 + x/k), so recent changes give large values and long runs
	 * tend toward 0. For example, 14 ticks since a velocity change gives 0.5 × 4.06 ≈ 2.03.
	 */
	static double[] features(MovementFeatures ballistic, SituationFeatures hits) {
		return MathUtil.asVector(new double[]{
				Math.abs(ballistic.advanceVelocity) * 0.3428935699473776,
				Math.abs(ballistic.lateralVelocity * hits.direction) * 18.49596872417587,
				Math.abs(hits.acceleration) * 3.4729119429689557,
				hits.distance * 0.00391771622837251,

				1.0/(1.0 + ballistic.timeSinceVelocityChange/14.0) * 4.061829966307457,
				1.0/Math.max(1.0, ballistic.timeSinceDirectionChange) * 3.6529463789502263,
				1.0/(1.0 + ballistic.distanceSinceVelocityChange/200.0) * 4.366930947196049,
				1.0/(1.0 + ballistic.distanceSinceDirectionChange/200.0) * 5.241883021936729,
				1.0/(1.0 + hits.wallDistance/200.0) * 5.195920831228109
				});
	}
}
