package app.targeting;

import java.util.List;

import robocode.Rules;

/**
 * The state of a robot at any tick from its stored states in time order.
 */
final class StateInterpolator {
	private StateInterpolator() {
	}

	/**
	 * A stored state at that tick is returned as is; otherwise the two nearest stored states are
	 * interpolated, or extrapolated past the ends. A single state is taken as standing still.
	 */
	static StateRecord interpolate(List states, long time) {
		int found = Timeline.search(states, time);
		if (found >= 0)
			return (StateRecord) states.get(found);
		int size = states.size();
		if (size == 1) {
			ScanState only = (ScanState) states.get(0);
			return new InterpolatedState(only.getId(), time, only.getEnergy(), only.getPosition(), only.getHeading(), 0.0);
		}
		int upper = Math.min(-found - 1, size - 1);
		int lower = upper - 1;
		if (upper == 0) {
			lower = 0;
			upper = 1;
		}
		ScanState before = (ScanState) states.get(lower);
		ScanState after = (ScanState) states.get(upper);
		double ratio = (double) (time - before.getTime()) / (after.getTime() - before.getTime());
		Position a = before.getPosition();
		Position b = after.getPosition();
		Vector2 position = new Vector2(a.getX() + (b.getX() - a.getX()) * ratio, a.getY() + (b.getY() - a.getY()) * ratio);
		double heading = before.getHeading() + Geometry.normalize(after.getHeading() - before.getHeading()) * ratio;
		double velocity = MathUtil.clamp(-Rules.MAX_VELOCITY, before.getVelocity() + (after.getVelocity() - before.getVelocity()) * ratio, Rules.MAX_VELOCITY);
		double energy = before.getEnergy() + (after.getEnergy() - before.getEnergy()) * ratio;
		return new InterpolatedState(before.getId(), time, energy, position, heading, velocity);
	}
}
