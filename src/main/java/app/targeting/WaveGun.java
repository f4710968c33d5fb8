/*
 * recordWave stores each bullet event's position in its target's per-round track log and keeps the
 * newest snapshot and features as that target's current situation. It also queues a PendingShot.
 * Each steer launches the queued shots as a virtual wave from our next position. When that wave
 * breaks, the shot's features and snapshot enter the target's k-d tree, so a situation becomes
 * searchable only after its wave has passed the target.
 */
package app.targeting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.IntFunction;

/**
 * Gun that matches the current situation of each enemy against recorded ones, replays the
 * paths of the nearest matches and aims at the angle covered by the most weight.
 */
public final class WaveGun implements Resettable, FireRegistrar, Steerer, Paintable {
	private final IntFunction<BinState> binFactory;
	private final Clock clock;
	private final BattleState battle;
	private final WaveBreakTracker breakTracker;
	private final Collection pendingWaves = new ArrayList();
	private final HitRateModel hitRate;
	/**
	 * Robots covered by the last chosen angle; passed to hitRate to choose the next bullet power.
	 */
	private List bestTargets = Collections.emptyList();
	/**
	 * Candidate buckets from the last aiming attempt, kept for draw; null after reset.
	 */
	private List lastTargets;

	public WaveGun(Host host, BattleState battle, HitRateModel hitRate) {
		this.battle = battle;
		clock = battle.getStats();
		this.hitRate = hitRate;
		binFactory = ActionPool.create(host, BinState::new);
		// A breaking wave's tag is its PendingShot, whose features and snapshot are added to the
		// target's k-d tree.
		breakTracker = (WaveBreakTracker)host.attach(new WaveBreakTracker(clock,
			event -> binFor(event.target).kdTree.add(((PendingShot)event.tag).angles, ((PendingShot)event.tag).wave)));
	}

	@Override
	public final void reset() {
		bestTargets = Collections.emptyList();
		lastTargets = null;
		pendingWaves.clear();
	}

	@Override
	public final void recordWave(BulletEvent bullet, Params params) {
		int targetId = bullet.getTargetId();
		// An event with target id 0 names no target and is skipped.
		if (targetId != 0) {
			TrackedWave trackedWave = battle.waveById(targetId);
			BinState bin = binFactory.apply(targetId);
			int round = clock.getRound();
			// The index of the new sample in this round's track log lets a later match replay the
			// track from this point.
			int index = ((TrackLog)bin.bins.apply(round)).add(bullet.getTime(), bullet.getX(), bullet.getY());
			WaveSnapshot snapshot = new WaveSnapshot(round, index, bullet.getTime(), bullet.getX(), bullet.getY(), bullet.getHeading());
			bin.wave = snapshot;
			double[] angles = waveParams(params);
			bin.angles = angles;
			pendingWaves.add(new PendingShot(angles, snapshot, trackedWave));
		}
	}

	@Override
	public final void steer(RobotControl robot) {
		Checks.enter(getClass());
		try {
			double power = hitRate.power(bestTargets);
			Position myPosition = clock.getNextPosition();
			// Aims for the next tick: the virtual wave starts at time + 1 from the position we
			// will have then.
			long time = clock.getTime() + 1L;
			VirtualWave virtualWave = new VirtualWave(0, time, power);
			// Shots queued since the last tick are tracked whether or not we can fire.
			for (PendingShot shot : (Collection<PendingShot>)pendingWaves)
				breakTracker.track(shot.target, virtualWave, myPosition, shot);
			pendingWaves.clear();
			if (robot.hasEnergyFor(power)) {
				List list = collectCandidates(myPosition, time, Bullets.velocity(power));
				lastTargets = list;
				// Gives up when no robot is tracked or every bucket is empty.
				if (!(list.size() <= 0 || allSafe(list))) {
					long[] mask = new long[1];
					double angle;
					if (!Double.isNaN(angle = findBestAngle(myPosition, list, mask))) {
						robot.setFirePower(power);
						// Bit i selects the i-th robot of activeRobots(). This relies on the same
						// iteration order collectCandidates used when it built the list.
						bestTargets = filterByMask(mask[0], battle.activeRobots());
						robot.setTurnGun(Geometry.normalize(angle - clock.getGunHeading()));
					}
				}
			}
		} finally {
			Checks.exit(getClass());
		}
	}

	private static ArrayList filterByMask(long mask, Iterable waves) {
		ArrayList list = new ArrayList();
		int i = 0;
		Iterator iterator = waves.iterator();
		while (iterator.hasNext()) {
			TrackedWave trackedWave = (TrackedWave)iterator.next();
			if (Masks.contains(mask, i))
				list.add(trackedWave);
			++i;
		}
		return list;
	}

	/**
	 * True only when every bucket is empty, including when the list is empty.
	 */
	private static boolean allSafe(List list) {
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			Bucket bucket = (Bucket)iterator.next();
			if (!bucket.isEmpty())
				return false;
		}
		return true;
	}

	/**
	 * Builds one scored bucket per tracked robot, in activeRobots() order, so list index i matches
	 * robot i.
	 */
	private List collectCandidates(Position myPosition, long time, double velocity) {
		List list = new ArrayList(10);
		Iterator iterator = battle.activeRobots().iterator();
		while (iterator.hasNext()) {
			TrackedWave trackedWave = (TrackedWave)iterator.next();
			Bucket bucket;
			double[] weights = Scores.weights(bucket = scoreBin(myPosition, time, velocity, trackedWave));
			list.add(new ScoredBin(bucket.keys(), Vectors.of(weights), (byte)0));
		}
		return list;
	}

	private double findBestAngle(Position myPosition, List list, long[] mask) {
		// every point in the field opens its weight at its left edge and closes it at its right edge
		List crossings = new ArrayList();
		int size = list.size();
		int i = 0;
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			Bucket bucket = (Bucket)iterator.next();
			Cursor cursor = bucket.cursor();
			while (cursor.hasNext()) {
				Position position = (Position)cursor.getKey();
				// Points outside the field add no crossings.
				if (inField(position)) {
					double bearing = Geometry.bearing(myPosition, position);
					// Half the angular width of an 18-unit radius, e.g. 18 / 360 = 0.05 rad at
					// distance 360.
					double halfWidth = 18.0 / Geometry.distance(myPosition, position);
					crossings.add(new Crossing(Geometry.normalize(bearing - halfWidth), cursor.getValue(), i));
					double negated = -cursor.getValue();
					crossings.add(new Crossing(Geometry.normalize(bearing + halfWidth), negated, i));
				}
				cursor.advance();
			}
			++i;
		}
		if (crossings.isEmpty())
			return Double.NaN;
		Collections.sort(crossings);
		// The first pass leaves each candidate's final total in sums and its lowest running total
		// in minSums. Both are handed to startAtLowest before the second pass.
		double[] sums = new double[size];
		double[] minSums = new double[size];
		Iterator iterator1 = crossings.iterator();
		while (iterator1.hasNext()) {
			Crossing crossing;
			int index = (crossing = (Crossing)iterator1.next()).index;
			double sum = sums[index] + crossing.weight;
			sums[index] = sum;
			if (sum < minSums[index])
				minSums[index] = sum;
		}
		Geometry.startAtLowest(sums, minSums);
		BitIndexSet covered = new BitIndexSet(size);
		long bestMask = 0L;
		Crossing best = null;
		Crossing end = null;
		// While searching is 1, the next closing crossing becomes end. So end is the first closing
		// crossing after the latest improvement, or an earlier one if none follows.
		int searching = 1;
		double bestSum = 0.0;
		Iterator iterator2 = crossings.iterator();
		while (iterator2.hasNext()) {
			Crossing crossing;
			int index = (crossing = (Crossing)iterator2.next()).index;
			if (crossing.weight < 0.0 && searching != 0) {
				end = crossing;
				searching = 0;
			}
			sums[index] += crossing.weight;
			// A candidate stops covering once its sum is back to about 0: all its spans closed.
			if (sums[index] < 1.0E-6)
				covered.remove(index);
			// Only opening crossings can raise the best. The score is the largest single
			// candidate's running sum, not the total over candidates.
			if (crossing.weight > 0.0) {
				covered.add(index);
				double total;
				if ((total = Geometry.maxOf(sums)) > bestSum) {
					bestSum = total;
					best = crossing;
					searching = 1;
					// Only the first word of the covered set becomes the mask that filterByMask
					// reads bit by bit.
					bestMask = covered.words[0];
				}
			}
		}
		if (best == null || end == null) {
			Log.logger.warn("{} {} contains null", best, end);
			return Double.NaN;
		} else {
			// Aims midway between the best opening and end, using the normalized difference so
			// wraparound works, e.g. 3.1 and -3.1 give about π rather than 0.
			double angle = Geometry.normalize(best.angle + Geometry.normalize(end.angle - best.angle) / 2.0);
			mask[0] = bestMask;
			return angle;
		}
	}

	private Bucket scoreBin(Position myPosition, long time, double velocity, TrackedWave trackedWave) {
		BinState bin;
		if ((bin = binFor(trackedWave)).wave == null || bin.angles == null)
			return Buckets.empty();
		// The neighbour count grows with the square root of the tree size, e.g. 400 entries give
		// 20 and 20000 give 100 after the cap; an empty tree gives 0.
		int count = Math.min(100, (int)Math.ceil(Math.sqrt(bin.kdTree.size())));
		Bucket bucket = bin.kdTree.nearest(bin.angles, count);
		Accumulator acc = new Accumulator(bucket.size());
		Cursor cursor = bucket.cursor();
		while (cursor.hasNext()) {
			WaveSnapshot match = (WaveSnapshot)cursor.getKey();
			double weight = cursor.getValue();
			WaveSnapshot current = bin.wave;
			TrackCursor track = ((TrackLog)bin.bins.apply(match.round)).iterate(match.index);
			// Ticks from the current situation to firing; the matched track is read from the same
			// offset past the match.
			double elapsed = time - current.time;
			// Our firing position, mapped from the current situation's frame into the match's
			// frame.
			Vector2 source = buildSegment(current, match, new Vector2(myPosition));
			double endTime = match.time + elapsed;
			double prevTime = Double.NaN;
			double prevX = Double.NaN;
			double prevY = Double.NaN;
			Vector2 hit;
			search: {
				while (track.hasNext()) {
					double t = track.getTime();
					double x = track.getX();
					double y = track.getY();
					double travel;
					// The first sample the wave has passed; travel counts ticks since the matched
					// fire time plus one.
					if ((travel = t - endTime + 1.0) >= 0.0 && Geometry.sq(travel * velocity) > Geometry.distanceSqTo(source, x, y)) {
						Vector2 point;
						// Without a distinct earlier sample, the sample itself is the hit.
						if (Double.isNaN(prevTime) || t == prevTime) {
							point = new Vector2(x, y);
						} else {
							// bisect between the previous and the current sample for the moment the wave reaches the path
							double lastY = prevY;
							double lastX = prevX;
							double lowTime = prevTime;
							double nextY = y;
							double nextX = x;
							double highTime = t;
							double startTime = lowTime;
							// Positions are interpolated linearly by time fraction, e.g. midTime
							// 10.5 between samples at 10 and 11 gives a fraction of 0.5.
							double scale = 1.0 / (highTime - lowTime);
							int i = 0;
							while (true) {
								double midTime;
								double fraction = ((midTime = (lowTime + highTime) / 2.0) - startTime) * scale;
								double midX = (1.0 - fraction) * lastX + fraction * nextX;
								double midY = (1.0 - fraction) * lastY + fraction * nextY;
								double radius = (midTime - endTime + 0.5) * velocity;
								double distSq = Geometry.distanceSqTo(source, midX, midY);
								if (!(radius >= 0.0 && radius * radius >= distSq))
									lowTime = midTime;
								else
									highTime = midTime;
								// Stops once the time window is 0.01 or less, which takes 7
								// halvings for a one-tick gap, or after 20 rounds with a warning.
								if (++i >= 20)
									Log.logger.warn("(i = {}) >= 10, t2 - t1 = {}",
										Integer.valueOf(i),
										Double.valueOf(highTime - lowTime));
								else if (highTime - lowTime > 0.01)
									continue;
								point = new Vector2(midX, midY);
								break;
							}
						}
						// Maps the hit back from the match's frame into the current one.
						hit = buildSegment(match, current, point);
						break search;
					}
					track.advance();
					prevTime = t;
					prevX = x;
					prevY = y;
				}
				// A track that ends before the wave reaches it adds nothing.
				hit = null;
			}
			if (hit != null)
				acc.add(hit, weight);
			cursor.advance();
		}
		return acc.build();
	}

	/**
	 * Mutates and returns point: it is moved from the from origin, turned by the heading
	 * difference, then placed at the to origin. Swapping the arguments reverses the mapping.
	 */
	private static Vector2 buildSegment(WaveSnapshot from, WaveSnapshot to, Vector2 point) {
		point.subtract(from.x, from.y);
		point.rotate(to.heading - from.heading);
		point.add(to.x, to.y);
		return point;
	}

	private boolean inField(Position position) {
		return battle.getField().contains(position);
	}

	private BinState binFor(TrackedWave trackedWave) {
		return binFactory.apply(trackedWave.getId());
	}

	/**
	 * Shades each in-field point red by its share of the largest value, draws NaN values white and
	 * off-field points gray, and paints them in ColorComparator order.
	 */
	@Override
	public final void draw(Canvas canvas) {
		if (lastTargets != null) {
			double max = 0.0;
			Iterator iterator = lastTargets.iterator();
			while (iterator.hasNext()) {
				Bucket bucket = (Bucket)iterator.next();
				Cursor cursor = bucket.cursor();
				while (cursor.hasNext()) {
					double value;
					if ((value = cursor.getValue()) > max)
						max = value;
					cursor.advance();
				}
			}
			List list = new ArrayList();
			Iterator iterator1 = lastTargets.iterator();
			while (iterator1.hasNext()) {
				Bucket bucket = (Bucket)iterator1.next();
				Cursor cursor = bucket.cursor();
				while (cursor.hasNext()) {
					Position position = (Position)cursor.getKey();
					Color color;
					if (inField(position)) {
						if (Double.isNaN(cursor.getValue()))
							color = Color.WHITE;
						else
							color = new Color((float)(cursor.getValue() / max), 0.0F, 0.0F, 1.0F);
					} else {
						color = Color.GRAY;
					}
					list.add(new Pair(color, position));
					cursor.advance();
				}
			}
			list.sort(new ColorComparator(this));
			Iterator iterator2 = list.iterator();
			while (iterator2.hasNext()) {
				Tuple tuple = (Tuple)iterator2.next();
				canvas.setColor((Color)tuple.first());
				canvas.drawDot((Position)tuple.second());
			}
		}
	}

	/**
	 * Six features, which is the k-d tree's dimension count. For example, velocity 8 gives 1.0 and
	 * -8 gives 0; turnRate 0, decelTime 14 and travelDistance 200 each give 0.5. The 1e-20 keeps
	 * wallDistance 0 finite at 1e20.
	 */
	static double[] waveParams(Params params) {
		return new double[]{
			(8.0 + params.velocity) * 0.0625,
			(2.0 + params.acceleration) * 0.25,
			(0.17453292519943295 + params.turnRate) * 2.864788975654116,
			1.0 / (1.0 + params.decelTime / 14.0),
			1.0 / (1.0 + params.travelDistance / 200.0),
			1.0 / (1.0E-20 + params.wallDistance)};
	}
}
