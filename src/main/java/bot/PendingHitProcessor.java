/*
 * At turn end, empties the owner's two queues of deferred bullet events, bullet-hit-bullet first
 * and then hit-by-bullet. Each event is handed to HitManager.resolve with the robot index it was
 * queued under.
 */
package bot;

import robocode.BulletHitBulletEvent;
import robocode.HitByBulletEvent;

final class PendingHitProcessor implements RoundLifecycle {

    private EnemyWaveSystem owner;

    PendingHitProcessor(EnemyWaveSystem owner) {
        this.owner = owner;
    }

    // matches queued bullet events against the tracked waves
    @Override
    public final void onTurnEnd() {
        HitManager hits = owner.hits;

        // Each queue is drained completely, so no queued event carries over to a later turn.
        while (!hits.bulletHitBulletQueue.isEmpty()) {
            QueuedEvent e = (QueuedEvent) hits.bulletHitBulletQueue.poll();
            BulletHitBulletEvent event = (BulletHitBulletEvent) e.event();
            if (!hits.resolve(e.index(), event)) {
                Long.valueOf(hits.clock.time());
                Double.valueOf(event.getHitBullet().getPower());
            }
        }

        while (!hits.hitByBulletQueue.isEmpty()) {
            QueuedEvent e = (QueuedEvent) hits.hitByBulletQueue.poll();
            HitByBulletEvent event = (HitByBulletEvent) e.event();
            if (!hits.resolve(e.index(), event)) {
                Long.valueOf(hits.clock.time());
                Double.valueOf(event.getPower());
            }
        }
    }
}
