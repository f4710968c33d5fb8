/*
 * Fans each robot event out to every registered RobotEventListener2, in the order listeners()
 * returns them, and passes the same event object to each. Nothing is caught: if a listener throws,
 * the loop stops, later listeners miss that event and the exception reaches the caller, unlike the
 * key-press path, which logs first. Because the broadcaster itself implements RobotEventListener2,
 * it can be handed to code that expects a single listener.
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

public final class RobotEventBroadcaster extends ListenerRegistry implements RobotEventListener2 {
    public RobotEventBroadcaster() {
        // The class passed up is the same type each loop below requests from listeners().
        super(RobotEventListener2.class);
    }

    @Override
    public final void onRoundEnded(RoundEndedEvent event) {
        // onRoundEnded forwards the Robocode event; the argument-free onRoundEnd at the end is a
        // separate broadcast and does not trigger this one.
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onRoundEnded(event);
        }
    }

    @Override
    public final void onBattleEnded(BattleEndedEvent event) {
        // Listeners get the battle-end event one at a time, so one that throws keeps the rest from
        // seeing the results.
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onBattleEnded(event);
        }
    }

    @Override
    public final void onWin(WinEvent event) {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onWin(event);
        }
    }

    @Override
    public final void onSkippedTurn(SkippedTurnEvent event) {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onSkippedTurn(event);
        }
    }

    @Override
    public final void onStatus(StatusEvent event) {
        // onStatus and onStatusChanged reach listeners independently; calling one never invokes
        // the other.
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onStatus(event);
        }
    }

    @Override
    public final void onStatusChanged(StatusEvent event) {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onStatusChanged(event);
        }
    }

    @Override
    public final void onRobotDeath(RobotDeathEvent event) {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onRobotDeath(event);
        }
    }

    @Override
    public final void onRoundStarted() {
        // This and the other argument-free hooks pass no event, so listeners must take any state
        // they need from elsewhere.
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onRoundStarted();
        }
    }

    @Override
    public final void onBulletMissed(BulletMissedEvent event) {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onBulletMissed(event);
        }
    }

    @Override
    public final void onBulletHitBullet(BulletHitBulletEvent event) {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onBulletHitBullet(event);
        }
    }

    @Override
    public final void onBulletHit(BulletHitEvent event) {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onBulletHit(event);
        }
    }

    @Override
    public final void onHitRobot(HitRobotEvent event) {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onHitRobot(event);
        }
    }

    @Override
    public final void onHitWall(HitWallEvent event) {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onHitWall(event);
        }
    }

    @Override
    public final void onHitByBullet(HitByBulletEvent event) {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            // A listener that throws here leaves every later listener unaware of the hit.
            listener.onHitByBullet(event);
        }
    }

    @Override
    public final void onTurnEnded() {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onTurnEnded();
        }
    }

    @Override
    public final void onScannedRobot(ScannedRobotEvent event) {
        // Listeners run one after another on the calling thread, so a slow scan handler delays
        // every later listener's view of the scan.
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onScannedRobot(event);
        }
    }

    @Override
    public final void onTurnStarted() {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onTurnStarted();
        }
    }

    @Override
    public final void onBattleStarted() {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onBattleStarted();
        }
    }

    @Override
    public final void onAttackEnded() {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onAttackEnded();
        }
    }

    @Override
    public final void onPaint(Graphics2D g) {
        // Every listener draws on the same Graphics2D, so color, stroke, font or transform changes
        // one listener makes carry over to the next unless it restores them.
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onPaint(g);
        }
    }

    @Override
    public final void onDeath(DeathEvent event) {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onDeath(event);
        }
    }

    @Override
    public final void onRoundEnd() {
        for (RobotEventListener2 listener : this.<RobotEventListener2>listeners()) {
            listener.onRoundEnd();
        }
    }
}
