/*
 * Connects the Robocode engine to the composed parts. The engine binds a peer and an output
 * stream, runs run on the robot thread and calls the event methods. Every event except a custom
 * event goes to a single Host shared by all instances. Whichever of run or onStatus is called
 * first builds the Host and calls compose with it and the shared BaseRobot. run then loops, giving
 * the Host its turn before each execute.
 */
package app.targeting;

import java.awt.Graphics2D;
import java.io.PrintStream;

import robocode.BattleEndedEvent;
import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;
import robocode.CustomEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.RobotDeathEvent;
import robocode.RoundEndedEvent;
import robocode.ScannedRobotEvent;
import robocode.SkippedTurnEvent;
import robocode.StatusEvent;
import robocode.WinEvent;
import robocode.robotinterfaces.IAdvancedEvents;
import robocode.robotinterfaces.IAdvancedRobot;
import robocode.robotinterfaces.IBasicEvents;
import robocode.robotinterfaces.IBasicEvents3;
import robocode.robotinterfaces.IPaintEvents;
import robocode.robotinterfaces.IPaintRobot;
import robocode.robotinterfaces.peer.IAdvancedRobotPeer;
import robocode.robotinterfaces.peer.IBasicRobotPeer;

/**
 * The robot class Robocode loads. The engine makes a new instance every round; the parts are
 * composed once per battle and kept in static fields, and only the peer is bound anew.
 */
public abstract class Bootstrap implements IAdvancedRobot, IPaintRobot, IBasicEvents3, IAdvancedEvents, IPaintEvents,
		Runnable {
	/**
	 * The field is static so that the peer set on each round's new instance reaches parts that
	 * were composed in an earlier round.
	 */
	private static final BaseRobot robot = new BaseRobot();
	private static Host host;

	public abstract Result compose(Host host, BaseRobot robot);

	@Override
	public final void setPeer(IBasicRobotPeer peer) {
		// BaseRobot holds an IAdvancedRobotPeer, so a peer of any other kind fails this cast.
		robot.peer = (IAdvancedRobotPeer) peer;
	}

	@Override
	public final void setOut(PrintStream out) {
		Logs.out = out;
	}

	@Override
	public final Runnable getRobotRunnable() {
		return this;
	}

	@Override
	public final IBasicEvents getBasicEventListener() {
		return this;
	}

	@Override
	public final IAdvancedEvents getAdvancedEventListener() {
		return this;
	}

	@Override
	public final IPaintEvents getPaintEventListener() {
		return this;
	}

	/**
	 * Composes the parts on the first call of the battle.
	 */
	private void start() {
		if (host == null) {
			host = new Host();
			compose(host, robot);
		}
	}

	@Override
	public final void run() {
		start();
		// init runs every round because each round brings a new peer, and the gun and radar adjust
		// settings must be set on it again.
		robot.init();
		// Each execute ends the turn and returns once the next turn's events are handled.
		while (true) {
			// onTurn comes before execute, so the parts act on the events that were handled during
			// the previous execute.
			host.onTurn();
			robot.execute();
		}
	}

	@Override
	public final void onStatus(StatusEvent event) {
		// Calling start here lets a status event that arrives before run still find a Host.
		start();
		host.onStatus(event);
	}

	@Override
	public final void onScannedRobot(ScannedRobotEvent event) {
		// The event methods below do not call start, so they depend on run or onStatus having
		// built the Host first.
		host.onEvent(event);
	}

	@Override
	public final void onRobotDeath(RobotDeathEvent event) {
		host.onEvent(event);
	}

	@Override
	public final void onBulletHit(BulletHitEvent event) {
		host.onEvent(event);
	}

	@Override
	public final void onBulletHitBullet(BulletHitBulletEvent event) {
		host.onEvent(event);
	}

	@Override
	public final void onBulletMissed(BulletMissedEvent event) {
		host.onEvent(event);
	}

	@Override
	public final void onHitByBullet(HitByBulletEvent event) {
		host.onEvent(event);
	}

	@Override
	public final void onHitRobot(HitRobotEvent event) {
		host.onEvent(event);
	}

	@Override
	public final void onHitWall(HitWallEvent event) {
		host.onEvent(event);
	}

	@Override
	public final void onDeath(DeathEvent event) {
		host.onEvent(event);
	}

	@Override
	public final void onWin(WinEvent event) {
		host.onEvent(event);
	}

	@Override
	public final void onRoundEnded(RoundEndedEvent event) {
		host.onEvent(event);
	}

	@Override
	public final void onBattleEnded(BattleEndedEvent event) {
		host.onEvent(event);
	}

	@Override
	public final void onSkippedTurn(SkippedTurnEvent event) {
		host.onEvent(event);
	}

	@Override
	public final void onCustomEvent(CustomEvent event) {
	}

	@Override
	public final void onPaint(Graphics2D g) {
		// Each paint call wraps its Graphics2D in a new Canvas.
		host.onPaint(new Canvas(g));
	}
}
