/*
 * Holds a wave's shooter state and origin, and derives the damage, the gain and the velocity from
 * the shooter's power through Bullets. The origin and the active flag are package-visible, so the
 * hub can move a guessed origin and drop a wave, and the registry can skip inactive records.
 */
package app.targeting;

import java.util.function.Function;

/**
 * A registry entry: a wave's data, fixed by its source, and the value made from it.
 */
public final class WaveRecord implements WaveData, IndexedValue {
	private final RobotState robot;
	Position position;
	private final Object value;
	boolean active = true;

	WaveRecord(RobotState robot, Position position, Function factory) {
		this.robot = robot;
		this.position = position;
		// The factory gets this record before the constructor returns, so it sees the robot and
		// the position already set but the value still null; a null factory leaves the value null.
		this.value = factory == null ? null : factory.apply(this);
	}

	@Override
	public final RobotState getRobot() {
		return robot;
	}

	@Override
	public final Position getPosition() {
		return position;
	}

	@Override
	public final int getIndex() {
		return robot.getId();
	}

	@Override
	public final double getPower() {
		return robot.getPower();
	}

	@Override
	public final double getDamage() {
		return Bullets.damage(robot.getPower());
	}

	@Override
	public final double getGain() {
		return Bullets.gain(robot.getPower());
	}

	@Override
	public final double getVelocity() {
		return Bullets.velocity(robot.getPower());
	}

	@Override
	public final boolean isActive() {
		return active;
	}

	@Override
	public final Object getValue() {
		return value;
	}

	@Override
	public final String toString() {
		return WaveData.format(this);
	}
}
