package app.targeting;

import java.util.Collection;

/**
 * Keeps, per robot, how it moved at each of its states this round, read from the state updates.
 */
public final class Reader implements Provider, StateUpdateListener, DeathListener {
	// Enough ticks to cover the slowest wave crossing the field.
	private static final int HISTORY = 300;

	private final ActionPool tracks;

	public Reader(Host host) {
		this.tracks = ActionPool.create(host, Track::new);
	}

	/**
	 * The features at time, or at the first state after it; EMPTY before the robot's first state.
	 */
	public final MovementFeatures get(int robotId, long time) {
		Timeline features = ((Track) tracks.apply(robotId)).features;

		return features.size() == 0 ? MovementFeatures.EMPTY : (MovementFeatures) features.getAt(time);
	}

	public final void onStateUpdate(int id, ScanState state) {
		Track track = (Track) tracks.apply(id);
		ScanState last = track.last;
		long time = state.getTime();
		double velocity = state.getVelocity();

		if (last != null) {
			track.traveled += Geometry.distance(last.getPosition(), state.getPosition());

			if (velocity != last.getVelocity()) {
				track.velocityChangeTime = time;
				track.velocityChangeDistance = track.traveled;
			}
		}

		int direction = Geometry.signOr(velocity, track.direction);

		if (direction != track.direction) {
			track.direction = direction;
			track.directionChangeTime = time;
			track.directionChangeDistance = track.traveled;
		}

		track.last = state;

		// Seen from the nearest other robot, or straight ahead when there is none.
		ScanState nearest = null;
		double nearestDistance = Double.POSITIVE_INFINITY;

		for (Track other : (Collection<Track>) tracks.getActions()) {
			if (other != track && other.last != null) {
				double d = Geometry.distance(other.last.getPosition(), state.getPosition());

				if (d < nearestDistance) {
					nearest = other.last;
					nearestDistance = d;
				}
			}
		}

		double advance = velocity;
		double lateral = 0.0;

		if (nearest != null) {
			double relative = state.getHeading() - Geometry.bearing(nearest.getPosition(), state.getPosition());
			advance = -velocity * Math.cos(relative);
			lateral = velocity * Math.sin(relative) / nearestDistance;
		}

		track.features.add(new MovementFeatures(time, advance, lateral,
				time - track.velocityChangeTime, time - track.directionChangeTime,
				track.traveled - track.velocityChangeDistance, track.traveled - track.directionChangeDistance));
	}

	/**
	 * A dead robot is nobody's nearest robot any more; its features stay for its waves.
	 */
	public final void onUnitDeath(int id, UnitEvent event) {
		((Track) tracks.apply(id)).last = null;
	}

	private static final class Track implements ActionItem {
		final Timeline features = new ListTimeline(HISTORY);
		ScanState last;
		int direction;
		long velocityChangeTime;
		long directionChangeTime;
		double traveled;
		double velocityChangeDistance;
		double directionChangeDistance;

		public void execute() {
			features.clear();
			last = null;
			direction = 1;
			velocityChangeTime = 0;
			directionChangeTime = 0;
			traveled = 0.0;
			velocityChangeDistance = 0.0;
			directionChangeDistance = 0.0;
		}
	}
}
