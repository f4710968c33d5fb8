/*
 * Holds the per-target bearings, weights and aim estimates for one wave, and draws them on the
 * wave's circle. Yellow dots mark each target's bearing. Red dots show all the estimates combined
 * after each one is shifted to its target's bearing and scaled by that target's weight.
 */
package app.targeting;

import java.awt.Color;
import java.util.List;

public final class DistributionSnapshot {
	private double headingToMe;

	public final DoubleSequence positions;
	public final DoubleSequence weights;
	public final List entries;

	public DistributionSnapshot(
			double headingToMe,
			DoubleSequence positions,
			DoubleSequence weights,
			List entries) {
		this.headingToMe = headingToMe;
		this.positions = positions;
		this.weights = weights;
		this.entries = entries;
	}

	public final void draw(Painter g, Wave wave, long time) {
		// Dots are drawn at least 8 units from the origin, so a wave that has just been fired is
		// still visible.
		double distance =
				Math.max(8.0, wave.getRadius(time));

		DoubleArrayList xs = new DoubleArrayList(128);
		DoubleArrayList ys = new DoubleArrayList(128);

		for (int i = 0, length = this.positions.size();
		i < length;
		i++) {
			double location = this.positions.get(i);
			double weight = this.weights.get(i);
			TargetEstimate estimate = (TargetEstimate) entries.get(i);

			// `Color` accepts alpha only in 0..255, so each weight must lie in [0,1]. The weights
			// `DistributionCache` produces sum to 1, which keeps each of them in range.
			g.setColor(new Color(255, 255, 0, (int) (weight * 255)));
			g.drawDot(MathUtil.project(
					wave.getOrigin(),
					location, distance), 3.0);

			// Each estimate's points are relative to its own target, so adding `location` turns
			// them into absolute bearings.
			estimate.distribution.forEach((x, y) -> {
				xs.add(location + x);
				ys.add(y * weight);
			});
		}

		// The merged values below are also used as alpha fractions, so they must fall within [0,1]
		// when they reach `Color`.
		MathUtil.rescale(ys.values, ys.size);

		MergedDistribution merged = new MergedDistribution(xs, ys);

		merged.forEach((x, y) -> {
			g.setColor(new Color(255, 0, 0, (int) (y * 255)));
			g.drawDot(MathUtil.project(
					wave.getOrigin(),
					x, distance), 3.0);
		});
	}
}
