/*
 * Declares the full set of robot callbacks that RobotEventBroadcaster relays and
 * RobotEventAdapter2 stubs out, covering the round and battle lifecycle, turns, status, scanning,
 * collisions, bullets, death and painting.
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

public interface RobotEventListener2 extends BaseListener {
    void onRoundEnded(RoundEndedEvent event);

    void onBattleEnded(BattleEndedEvent event);

    void onWin(WinEvent event);

    void onSkippedTurn(SkippedTurnEvent event);

    /**
     * Two status callbacks share the StatusEvent type; implementers must handle each, since
     * neither calls the other.
     */
    void onStatus(StatusEvent e);

    void onStatusChanged(StatusEvent e);

    void onRobotDeath(RobotDeathEvent event);

    /**
     * Lifecycle hooks without a parameter, like this one, carry no event data.
     */
    void onRoundStarted();

    void onBulletMissed(BulletMissedEvent event);

    void onBulletHitBullet(BulletHitBulletEvent event);

    void onBulletHit(BulletHitEvent event);

    void onHitRobot(HitRobotEvent event);

    void onHitWall(HitWallEvent event);

    void onHitByBullet(HitByBulletEvent event);

    void onTurnEnded();

    void onScannedRobot(ScannedRobotEvent event);

    void onTurnStarted();

    void onBattleStarted();

    void onAttackEnded();

    /**
     * Receives the Graphics2D to draw on for this paint call.
     */
    void onPaint(Graphics2D g);

    void onDeath(DeathEvent event);

    void onRoundEnd();
}
