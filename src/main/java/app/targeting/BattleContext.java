/*
 * Builds and owns the per-battle trackers and answers `BattleState` queries by delegating to them.
 * The constructor registers the scan handler, the death listener and the wave break checker with
 * the host, so scans, deaths and state updates flow into the same `RobotTracker` and
 * `RoundTracker` that the getters read. `stats` and `status` are public fields that must be
 * assigned after construction, before `getStats` or `isOver` are used.
 */
package app.targeting;

import java.util.Collections;

/**
 * Contains battle specific data needed by multiple services across the compositions.
 */
public final class BattleContext
implements BattleState {
    private final Battlefield battlefield;
    private final RobotTracker robots;
    private final RoundTracker enemies;
    private final NameRegistry nameIndex =
        new NameRegistry();

    private final int roundCount;
    private final double coolingRate;

    public StatsTracker stats;
    public RoundStatus status;

    public BattleContext(Host host, BaseRobot robot) {
        // This lookup has to run before any other name is indexed, so that id 0 always means this
        // robot.
        if (this.nameIndex.idOf(robot.getName()) != 0) {
            // Our own name has to receive the first index.
            throw new AssertionError();
        }

        // `getOthers` counts only opponents, so the round tracker is sized without this robot.
        int others = robot.getOthers();
        this.enemies =
            host.register(new RoundTracker(others));

        host.register(
                new NameTracker(
                        this.nameIndex));
        // The robot tracker is sized with one more slot than the round tracker, so the robot's own
        // id 0 fits alongside the opponents.
        this.robots =
            host.register(
                    new RobotTracker(host,
                            others + 1));

        this.battlefield =
            new RectBattlefield(robot.getBattleFieldWidth(),
                    robot.getBattleFieldHeight());
        this.roundCount = robot.getNumRounds();
        this.coolingRate = robot.getGunCoolingRate();

        host.register(
                new ScanHandler(this.enemies,
                        this.nameIndex,
                        this.robots));
        // On a death, the record stays in the tracker but is marked dead and its id leaves the
        // alive set.
        host.register((DeathListener) (id, event) -> {
	                	RobotRecord target = this.robots.get(id);
	                	
	                	target.alive = false;
	                	this.robots.aliveIds.removeId(target.id);
	            });

        host.register(
                new WaveBreakChecker(this.enemies,
                        this.robots));
    }

    @Override public EnemySet getEnemies() {
        return this.enemies.enemySet;
    }

    @Override public int getRound() {
        return this.enemies.getRound();
    }

    @Override public long getTime() {
        return this.enemies.getTime();
    }

    @Override public int getRobotCount() {
        return this.enemies.getRobotCount();
    }

    @Override public double getGunCoolingRate() {
        return this.coolingRate;
    }

    @Override public TrackedWave getRobot(int enemyId) {
        return this.robots.get(enemyId);
    }

    @Override public String getName(int index) {
        return this.nameIndex.nameOf(index);
    }

    @Override public IdSet getIdsAt(long tick) {
        return this.robots.getIdsAt(tick);
    }

    @Override public Iterable trackedRobots() {
        return this.robots.trackedRobots();
    }

    @Override public Iterable activeRobots() {
        return this.robots.activeRobots();
    }

    @Override public ScanState latestState(int id) {
        return this.robots.latestState(id);
    }

    @Override public ScanState stateAt(int id, long time) {
        RobotRecord record = (RobotRecord) this.robots.records.apply(id);

        // A robot with no recorded state yields the shared NULL_STATE sentinel.
        if (record.latest != null) {
            // The timeline lookup returns the exact entry for `time` when one exists, otherwise
            // the next later entry, or the last one when `time` is past them all.
            return (ScanState) record.history.timeline.getAt(time);
        }

        return BattleState.NULL_STATE;
    }

    @Override public StateRecord recordAt(int id, long time) {
        RobotRecord record = (RobotRecord) this.robots.records.apply(id);

        // A non-null `latest` is taken to mean the history holds at least one entry.
        if (record.latest != null) {
            ListTimeline timeline = record.history.timeline;

            // The unmodifiable wrapper is created once and cached on the timeline. It is a live
            // view of the queue, so later additions are visible through it.
            if (timeline.sortedView == null) {
                timeline.sortedView = Collections.unmodifiableList(timeline.queue);
            }

            return StateInterpolator.interpolate(timeline.sortedView, time);
        }

        // Robots never seen return the NULL_RECORD sentinel; callers compare with !=.
        return AbsentRecord.INSTANCE;
    }

    /**
     * Null until the bootstrap assigns `stats`.
     */
    @Override public StatsTracker getStats() {
        return this.stats;
    }

    @Override public Battlefield getBattlefield() {
        return this.battlefield;
    }

    @Override
    public boolean isOver() {
        // Throws a `NullPointerException` if `status` was never assigned.
        return this.status.isOver();
    }
}
