package app.targeting;

import robocode.Bullet;
import robocode.robotinterfaces.peer.IAdvancedRobotPeer;

/**
 * The robot's controls and readings as the parts call them, over the peer of the current round.
 */
public final class BaseRobot {
	IAdvancedRobotPeer peer;

	public String getName() {
		return peer.getName();
	}

	public int getOthers() {
		return peer.getOthers();
	}

	public int getNumRounds() {
		return peer.getNumRounds();
	}

	public double getBattleFieldWidth() {
		return peer.getBattleFieldWidth();
	}

	public double getBattleFieldHeight() {
		return peer.getBattleFieldHeight();
	}

	public double getGunCoolingRate() {
		return peer.getGunCoolingRate();
	}

	public long getTime() {
		return peer.getTime();
	}

	public double getEnergy() {
		return peer.getEnergy();
	}

	public double getGunHeat() {
		return peer.getGunHeat();
	}

	public double getBodyTurnRemaining() {
		return peer.getBodyTurnRemaining();
	}

	public double getGunTurnRemaining() {
		return peer.getGunTurnRemaining();
	}

	public double getRadarTurnRemaining() {
		return peer.getRadarTurnRemaining();
	}

	public double getDistanceRemaining() {
		return peer.getDistanceRemaining();
	}

	public void setMove(double distance) {
		peer.setMove(distance);
	}

	public void setMaxVelocity(double velocity) {
		peer.setMaxVelocity(velocity);
	}

	public void setTurnBody(double radians) {
		peer.setTurnBody(radians);
	}

	public void setTurnGun(double radians) {
		peer.setTurnGun(radians);
	}

	public void setTurnRadar(double radians) {
		peer.setTurnRadar(radians);
	}

	public Bullet setFire(double power) {
		return peer.setFire(power);
	}

	/**
	 * The gun turns apart from the body, and the radar apart from the gun, so an aim and a radar
	 * lock hold while the robot and its gun turn.
	 */
	void init() {
		peer.setAdjustGunForBodyTurn(true);
		peer.setAdjustRadarForGunTurn(true);
	}

	void execute() {
		peer.execute();
	}
}
