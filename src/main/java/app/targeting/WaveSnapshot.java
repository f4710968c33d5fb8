package app.targeting;

/**
 * Where and how an enemy stood at a recorded sample, with the round and the index of that sample
 * in the round's track log.
 */
final class WaveSnapshot {
	final int round;
	final int index;
	final long time;
	final double x;
	final double y;
	final double heading;

	WaveSnapshot(int round, int index, long time, double x, double y, double heading) {
		this.round = round;
		this.index = index;
		this.time = time;
		this.x = x;
		this.y = y;
		this.heading = heading;
	}
}
