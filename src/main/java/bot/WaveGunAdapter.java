/*
 * Connects tick, paint and round events to a SurfStrategy. Each tick, the strategy configures
 * movement first. If we rammed a robot by our own fault since the last tick, speed is then set to
 * zero once.
 */
package bot;

import robocode.HitRobotEvent;

public final class WaveGunAdapter implements TickListener, PaintListener, RoundLifecycle, RobotEventAdapter2 {

    private final Battlefield battlefield;
    private final SurfStrategy strategy;

    private boolean faulted;

    public WaveGunAdapter(RobotState robotState, SurfStrategy strategy) {
        this.battlefield = robotState.self();
        this.strategy = strategy;
    }

    @Override
    public final void onRoundStart() {
        this.faulted = false;
    }

    @Override
    public final void onTick(MotionController cmd) {
        strategy.configure(cmd);
        // Applied after configure, so the stop overrides whatever speed the strategy chose.
        if (this.faulted) {
            this.faulted = false;
            cmd.setSpeed(0);
        }
    }

    @Override
    public final void onPaint(Painter g) {
        strategy.handle(g);
    }

    @Override
    public final void onHitRobot(HitRobotEvent event) {
        if (event.isMyFault()) {
            this.faulted = true;
            Long.valueOf(battlefield.time());
        }
    }
}
