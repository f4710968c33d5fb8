/*
 * Builds and caches, for each wave, the bearing, inverse-distance weight and aim estimate of every
 * robot the wave could be aimed at. Entries are evicted when a wave breaks or hits, and all
 * entries are cleared at each new round. The `WeakHashMap` also lets an entry go once its wave is
 * no longer referenced elsewhere.
 */
package app.targeting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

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
		Wave wave = (Wave)key;

		DistributionSnapshot cached = (DistributionSnapshot)this.cache.get(wave);

		// A cached snapshot is updated in place. Each non-empty estimate is passed to `refine`,
		// and it is replaced only when the aimer returns a different object.
		if (cached != null) {
			List entries = cached.entries;

			for (int i = 0, lenI = entries.size(); i < lenI; i++) {
				TargetEstimate result = (TargetEstimate)entries.get(i);

				if (result != TargetEstimate.EMPTY) {
					TargetEstimate refined = this.aimer.refine(result, wave);

					if (result != refined) {
						entries.set(i, refined);
					}
				}
			}

			return cached;
		}

		// Startup is the very first tick of the battle (round 0, time 0). At that point robots
		// without a record are kept, no aim is computed, and the snapshot is not cached.
		boolean startup = this.battle.getRound() == 0 && this.battle.getTime() == 0;

		double headingToMe = Double.NaN;
		DoubleArrayList origin = new DoubleArrayList(10);
		DoubleArrayList originProbs = new DoubleArrayList(10);

		List entries = new ArrayList();
		double totalWeight = 0.0;

		IdSet targetIds = WaveMath.targetIds(this.battle, wave);
		int shooterId = wave.getShooterId();
		IdIterator iterator = targetIds.idIterator();

		while (iterator.hasNext()) {
			int enemyId = iterator.nextInt();
			StateRecord hit = this.battle.recordAt(enemyId, wave.getFireTime() - 1);

			// Targets are read at the tick before firing, the same tick `WaveMath.targetIds` uses.
			if (hit == BattleState.NULL_RECORD && !startup) {
				continue;
			}

			double offset = WaveMath.bearingOffset(wave, hit);
			double probability = WaveMath.inverseDistance(wave, hit);

			origin.add(offset);
			originProbs.add(probability);

			TargetEstimate result;

			// Virtual waves and the startup tick get `TargetEstimate.EMPTY` in place of a computed
			// aim.
			if (!startup && !(wave instanceof VirtualWave)) {
				result = this.aimer.aim(shooterId, enemyId, wave);
			} else {
				result = TargetEstimate.EMPTY;
			}

			entries.add(result);

			totalWeight += probability;

			// Id 0 is this robot's own id, so `headingToMe` is the bearing from the wave's origin
			// to this robot. It stays NaN if this robot is not among the targets.
			if (enemyId == 0) {
				if (hit instanceof InterpolatedState) {
					Logs.MAIN.log("lerping my own state");
				}

				headingToMe = offset;
			}
		}

		// Guards against dividing by zero when no target was added. The normalization loop then
		// has nothing to scale.
		if (totalWeight == 0) {
			totalWeight = 1.0E-30;
		}

		// For example, inverse distances of 0.01 and 0.03 give a total of 0.04, so the weights
		// become 0.25 and 0.75.
		double normalization = 1.0 / totalWeight;

		for (int i = 0, lenOrigin = originProbs.size; i < lenOrigin; i++) {
			originProbs.values[i] *= normalization;
		}

		if (!startup && Double.isNaN(headingToMe)) {
			Logs.MAIN.log("headingToMe is NaN");
		}

		DistributionSnapshot snap = new DistributionSnapshot(
				headingToMe, origin, originProbs, entries);

		// Only snapshots that hold real aims are stored. Startup and virtual-wave snapshots are
		// rebuilt on every call.
		if (!startup && !(wave instanceof VirtualWave)) {
			this.cache.put(wave, snap);
		}

		return snap;
	}
}
