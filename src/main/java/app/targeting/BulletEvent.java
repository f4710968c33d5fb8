/*
 * An immutable sample of one target at one tick: its id, time, x, y and heading, set by the
 * constructor and read through getters.
 */
package app.targeting;

/**
 * Where an enemy stood at a sample and which way it faced.
 */
public final class BulletEvent {
	/**
	 * The id of the robot this sample describes.
	 */
	private final int targetId;
	private final long time;
	private final double x;
	private final double y;
	private final double heading;

	public BulletEvent(int targetId, long time, double x, double y, double heading) {
		this.targetId = targetId;
		this.time = time;
		this.x = x;
		this.y = y;
		this.heading = heading;
	}

	public final int getTargetId() {
		return targetId;
	}

	public final long getTime() {
		return time;
	}

	public final double getX() {
		return x;
	}

	public final double getY() {
		return y;
	}

	public final double getHeading() {
		return heading;
	}
}
