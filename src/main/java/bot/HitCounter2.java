/*
 * Counts count calls by how many other robots remain, in an array sized from the opponent count at
 * construction. Logs the whole array on a stats report.
 */
package bot;

public final class HitCounter2 implements RoundLifecycle, RobotEventAdapter2 {

    private final RobotState robotState;
    private final int[] counts;

    public HitCounter2(RobotState robotState) {
        this.robotState = robotState;
        this.counts = new int[robotState.others() + 1];
    }

    @Override
    public final void count() {
        counts[robotState.others()]++;
    }

    @Override
    public final void onStatsReport() {
        Logs.log.info("{}", (Object) counts);
    }
}
