/*
 * Registry of FireSourceListener2 callbacks that also exposes the robot table used to look up
 * shooter positions.
 */
package bot;

public final class FireSourceTracker extends ListenerRegistry {

    public final RobotState robotTable;

    public FireSourceTracker(RobotState robotTable) {
        super(FireSourceListener2.class);
        this.robotTable = robotTable;
    }
}
