package app.targeting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * Per-wave aim snapshots, weakly keyed by wave; cleared each round and dropped when a wave breaks
 * or is fired.
 */
public final class DistributionCache implements RoundAware, WaveRemovalListener, HitByBulletListener, Function {
	private final Map cache = new WeakHashMap();
	private final BattleState battle;
	private final GunAimer aimer;

	public DistributionCache(BattleState battle, GunAimer aimer) {
		this.battle = battle;
		this.aimer = aimer;
	}

	public final void onNewRound() {
		this.cache.clear();
	}

	public final void onWaveBroken(Shot wave) {
		this.cache.remove(wave);
	}

	public final void onWave(FiredWave wave) {
		this.cache.remove(wave);
	}

	public final Object apply(Object key) {
		Wave options = (Wave)key;
		DistributionCache dis = this;

		DistributionSnapshot snap2 = (DistributionSnapshot)this.cache.get(options);

		// Cached snapshot: estimates are refined in place in its entries list, and the same
		// snapshot is returned.
		if (snap2 != null) {
			Wave options2 = options;
			Wave options3 = options2;
			DistributionSnapshot snap3 = snap2;
			DistributionCache dis2 = dis;
			DistributionSnapshot snap = snap3;

			List entries = snap.entries;

			for (int i = 0, lenI = entries.size(); i < lenI; i++) {
				TargetEstimate result = (TargetEstimate)entries.get(i);

				if (result != TargetEstimate.EMPTY) {
					TargetEstimate refined = dis2.aimer.refine(result, options3);

					if (result != refined) {
						entries.set(i, refined);
					}
				}
			}

			return snap2;
		}

		// First tick of the first round: robots without a record are still included, no aiming is
		// done and nothing is cached.
		boolean startup = dis.battle.getRound() == 0 && dis.battle.getTime() == 0;

		Wave options2 = options;
		DistributionCache dis2 = dis;
		boolean startup2 = startup;

		double headingToMe = Double.NaN;
		DoubleArrayList origin = new DoubleArrayList(10);
		DoubleArrayList originProbs = new DoubleArrayList(10);

		List entries = new ArrayList();
		double totalWeight = 0.0;

		IdSet segmentation = WaveMath.createSegmentation(dis2.battle, options2);
		int distanceIndex = options2.getShooterId();
		IdIterator iterator = segmentation.idIterator();

		while (iterator.hasNext()) {
			int enemyId = iterator.nextInt();
			StateRecord hit = dis2.battle.recordAt(enemyId, options2.getFireTime() - 1);

			if (hit == BattleState.NULL_HIT && !startup2) {
				continue;
			}

			double offset = WaveMath.bearingOffset(options2, hit);
			// Origin weights are inverse distances normalized to sum 1: robots at 100 and 300 get
			// 0.75 and 0.25.
			double probability = WaveMath.inverseDistance(options2, hit);

			origin.add(offset);
			originProbs.add(probability);

			TargetEstimate result;

			if (!startup2 && !(options2 instanceof VirtualWave)) {
				result = dis2.aimer.aim(distanceIndex, enemyId, options2);
			} else {
				result = TargetEstimate.EMPTY;
			}

			entries.add(result);

			totalWeight += probability;

			// Id 0 is this robot, as BattleContext requires, so headingToMe is the bearing from
			// the wave origin to it; it stays NaN when id 0 is not in the set.
			if (enemyId == 0) {
				if (hit instanceof InterpolatedState) {
					Logs.MAIN.log("lerping my own state");
				}

				headingToMe = offset;
			}
		}

		if (totalWeight == 0) {
			// Avoids division by zero when no robot added weight.
			totalWeight = 1.0E-30;
		}

		double normalization = 1.0 / totalWeight;

		for (int i = 0, lenOrigin = originProbs.size; i < lenOrigin; i++) {
			originProbs.values[i] *= normalization;
		}

		if (!startup2 && Double.isNaN(headingToMe)) {
			Logs.MAIN.log("headingToMe is NaN");
		}

		DistributionSnapshot snap = new DistributionSnapshot(
				headingToMe, origin, originProbs, entries);

		if (!startup && !(options instanceof VirtualWave)) {
			dis.cache.put(options, snap);
		}

		return snap;
	}
}
