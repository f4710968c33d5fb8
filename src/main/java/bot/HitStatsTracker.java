/*
 * Infers enemy shots from energy changes. Our bullet and ram hits subtract known damage from a
 * per-robot energy estimate and store the observed energy. Being hit adds the enemy's energy gain,
 * and scans store the latest observed state. At turn end, any drop the known events don't explain
 * becomes a FireWave covering the ticks since the previous observation, sent to every
 * WaveListener2.
 */
package bot;

import java.util.function.IntFunction;

import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.Rules;
import robocode.ScannedRobotEvent;

public final class HitStatsTracker extends ListenerRegistry implements RobotEventAdapter, RoundLifecycle {

    private final IntFunction states;
    private final RobotState robotState;

    public HitStatsTracker(ComponentRegistry r, RobotState robotState) {
        super(WaveListener2.class);
        this.robotState = robotState;
        this.states = (IntFunction) r.register(Factory.perRobot(r, BotState::new));
    }

    private BotState stateOf(int botId) {
        return (BotState) states.apply(botId);
    }

    @Override
    public final void onBulletHit(int index, BulletHitEvent event) {
        BotState state = stateOf(index);
        // Our bullet's damage comes off the estimate, and the event's remaining energy becomes the
        // latest observation.
        state.addEnergyDelta(-Bounds.damage(event.getBullet().getPower()));
        state.setLastHit(event.getTime(), event.getEnergy());
    }

    @Override
    public final void onHitRobot(int index, HitRobotEvent event) {
        BotState state = stateOf(index);
        state.addEnergyDelta(-Rules.ROBOT_HIT_DAMAGE);
        state.setLastHit(event.getTime(), event.getEnergy());
    }

    @Override
    public final void onHitByBullet(int index, HitByBulletEvent event) {
        BotState state = stateOf(index);
        state.addEnergyDelta(Bounds.energyGain(event.getPower()));
    }

    @Override
    public final void onScanned(int index, ScannedRobotEvent event) {
        HitInfo hit = robotState.latest(index);
        BotState state = stateOf(index);
        state.setLastHit(hit.time(), hit.energy());
    }

    @Override
    public final void onTurnEnd() {
        for (Indexed x : (Iterable<Indexed>) robotState.enemies()) {
            BotState p = stateOf(x.index());

            if (robotState.isZapping()) {
                p.energy -= 0.1;
            }

            // Runs only when an observation is newer than the last one processed. For example,
            // lastTime 10 and hitTime 14 give a window of ticks 10 to 13.
            if (p.hitTime - p.lastTime > 0) {
                long startTime = p.lastTime;
                long endTime = p.hitTime - 1;
                // A negative estimate is clamped to zero, so over-counted damage can't hide a
                // drop.
                double prevEnergy = p.energy < 0 ? 0 : p.energy;
                // difference between the observed energy and the energy explained by known events
                double energy = p.hitEnergy - prevEnergy;
                // Only a drop, as judged by Geometry.lessThan, counts as a shot. For example, an
                // estimate of 50.0 and an observed 48.0 give -2.0 and a wave.
                if (Geometry.lessThan(energy, 0)) {
                    FireWave w = new FireWave(p.botId, energy, startTime, endTime, p.hitEnergy);
                    for (WaveListener2 listener : (Iterable<WaveListener2>) listeners()) {
                        listener.onFireWave(p.botId, w);
                    }
                }

                // The observation becomes the new baseline whether or not a wave was sent.
                p.lastTime = p.hitTime;
                p.energy = p.hitEnergy;
            }
        }
    }
}
