/*
 * Passes movement and painting to one of two strategies. The choice depends on the number of
 * opponents and is made at each round start and again on every configure call.
 */
package bot;

public final class StrategySwitcher implements RoundLifecycle, SurfStrategy {

    private final RobotState robot;
    private final SurfStrategy primary;
    private final SurfStrategy secondary;

    private SurfStrategy selected;

    public StrategySwitcher(RobotState robot, SurfStrategy primary, SurfStrategy secondary) {
        this.robot = robot;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onRoundStart() {
        selectStrategy();
    }

    private void selectStrategy() {
        // With one or no opponent, use primary unless it is null; with several, use secondary
        // unless it is null. For example, others 3 with secondary set selects secondary.
        if (robot.others() <= 1) {
            if (primary == null) {
                this.selected = secondary;
                return;
            }
        } else {
            if (secondary != null) {
                this.selected = secondary;
                return;
            }
        }
        this.selected = primary;
    }

    @Override
    public final void configure(MotionController cmd) {
        selectStrategy();
        // Both strategies may be null, leaving nothing selected, in which case the calls are
        // skipped.
        if (selected != null) {
            selected.configure(cmd);
        }
    }

    @Override
    public final void handle(Painter g) {
        if (selected != null) {
            selected.handle(g);
        }
    }
}
