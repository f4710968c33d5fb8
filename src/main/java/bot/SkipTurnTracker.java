/*
 * Counts skipped turns over the battle and keeps robot-state snapshots from the first and the
 * latest skip. At battle end it reports the count and that span, plus the profiler's timings.
 * Output goes to the log and standard output, and also to a log file when skips exceed ten.
 */
package bot;

import java.io.PrintStream;
import java.util.function.Consumer;

import robocode.BattleEndedEvent;
import robocode.SkippedTurnEvent;

public final class SkipTurnTracker implements RobotEventAdapter2 {

    private final RobotState robotState;
    private int skipped;
    private RobotSnapshot firstSnapshot;
    private RobotSnapshot lastSnapshot;

    public SkipTurnTracker(RobotState robotState) {
        this.robotState = robotState;
        this.skipped = 0;
        this.firstSnapshot = null;
        this.lastSnapshot = null;
    }

    @Override
    public final void onSkippedTurn(SkippedTurnEvent e) {
        skipped++;
        // Only the first skip fills firstSnapshot; later skips just move lastSnapshot forward.
        if (firstSnapshot == null) {
            firstSnapshot = robotState.snapshot();
        }
        lastSnapshot = robotState.snapshot();
    }

    @Override
    public final void onBattleEnded(BattleEndedEvent event) {
        StringBuilder s = new StringBuilder();
        s.append("Skipped ").append(skipped).append(" turns in total");
        // The snapshot range is added only after a skip, since both snapshots are still null
        // otherwise.
        if (skipped > 0) {
            s.append(": ").append(firstSnapshot).append("-").append(lastSnapshot);
        }
        String result = s.toString();

        if (skipped > 10) {
            // many skipped turns: also write the summary and timings to the log file
            Consumer<PrintStream> writer = stream -> {
                stream.println(result);
                TimeProfiler.report(stream);
            };
            LogFile log = DataFileHolder.get().openLog();
            PrintStream ps = log.open();
            // The finally block closes the log file even if writing fails.
            try {
                writer.accept(ps);
            } finally {
                log.close();
            }
        }

        Logs.log.warn("{}", result);
        TimeProfiler.report(System.out);
    }
}
