/*
 * Gives every RobotEventListener2 callback an empty default body, so a listener can implement this
 * interface and override only the events it reacts to, with all others ignored.
 */
package bot;

import java.awt.Graphics2D;

import robocode.BattleEndedEvent;
import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;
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

/**
 * Each method of RobotEventListener2 needs a default here; one left out would become abstract for
 * every implementer of this adapter.
 */
public interface RobotEventAdapter2 extends RobotEventListener2 {
    /**
     * onRoundEnded, which takes the event, and the argument-free onRoundEnd below are separate
     * hooks; overriding one leaves the other empty.
     */
    @Override
    default void onRoundEnded(RoundEndedEvent event) {
    }

    @Override
    default void onBattleEnded(BattleEndedEvent event) {
    }

    @Override
    default void onWin(WinEvent event) {
    }

    @Override
    default void onSkippedTurn(SkippedTurnEvent event) {
    }

    /**
     * onStatus and onStatusChanged both receive a StatusEvent but are dispatched separately, so
     * each must be overridden on its own.
     */
    @Override
    default void onStatus(StatusEvent e) {
    }

    @Override
    default void onStatusChanged(StatusEvent e) {
    }

    @Override
    default void onRobotDeath(RobotDeathEvent event) {
    }

    @Override
    default void onRoundStarted() {
    }

    @Override
    default void onBulletMissed(BulletMissedEvent event) {
    }

    @Override
    default void onBulletHitBullet(BulletHitBulletEvent event) {
    }

    @Override
    default void onBulletHit(BulletHitEvent event) {
    }

    @Override
    default void onHitRobot(HitRobotEvent event) {
    }

    @Override
    default void onHitWall(HitWallEvent event) {
    }

    @Override
    default void onHitByBullet(HitByBulletEvent event) {
    }

    @Override
    default void onTurnEnded() {
    }

    @Override
    default void onScannedRobot(ScannedRobotEvent event) {
    }

    @Override
    default void onTurnStarted() {
    }

    @Override
    default void onBattleStarted() {
    }

    @Override
    default void onAttackEnded() {
    }

    /**
     * The default leaves the Graphics2D untouched, so a listener that does not override this draws
     * nothing.
     */
    @Override
    default void onPaint(Graphics2D g) {
    }

    @Override
    default void onDeath(DeathEvent event) {
    }

    @Override
    default void onRoundEnd() {
    }
}
