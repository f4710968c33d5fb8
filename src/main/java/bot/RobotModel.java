/*
 * Builds and wires the tracking components for a battle, then answers robot-state queries through
 * them. The constructor registers with the registry a status tracker, a scan event dispatcher, a
 * state tracker sized for all opponents plus itself, death detection and scan sample dispatch. It
 * also reads the battlefield size, round count and gun cooling rate once. The public fields
 * myState and armed are assigned from outside and must be set before getMyState or isZapping is
 * used.
 */
package bot;

import java.util.Collections;
import java.util.List;

/**
 * Tracks the state of all robots in the Robocode environment, including:
 * <ul>
 *   <li>Position, heading, velocity and energy of all robots (including self)</li>
 *   <li>Movement history</li>
 *   <li>Round and battlefield information</li>
 * </ul>
 *
 * <p>State is indexed by robot ID, where ID 0 represents the player's robot
 * and IDs 1+ represent other robots. It registers robot death detection and
 * provides methods to query current and historical states of robots.
 */
public final class RobotModel implements RobotState {
  private final NameRegistry nameTable = new NameRegistry();
  private final StatusTracker enemies;
  private final StateTracker moveTracker;
  private final ArenaSize battlefield;
  private final int numRounds;
  private final double gunCoolingRate;
  public Battlefield myState;
  public Armable armed;

  public RobotModel(ComponentRegistry registry, final TeamPeer self) {
    // make sure ourself is first
    if (nameTable.idOf(self.getName()) != 0) {
      throw new AssertionError();
    }

    final var othersCount = self.getOthers();

    enemies = (StatusTracker) registry.register(new StatusTracker(othersCount));

    registry.register(new RobotEventDispatcher(nameTable));

    // One slot per opponent, plus slot 0 for the own robot.
    moveTracker = (StateTracker) registry.register(new StateTracker(registry, othersCount + 1));

    battlefield = new ArenaBox(
      self.getBattleFieldWidth(),
      self.getBattleFieldHeight()
    );

    numRounds = self.getNumRounds();
    gunCoolingRate = self.getGunCoolingRate();

    registry.register(new UnknownDeathDetector(enemies, nameTable, moveTracker));
    // On a death the slot is marked invalid, so records() and getEnemies() skip it. Its index is
    // also added to the shared snapshot set that StateHistory records.
    registry.register((DeathListener)(id, bearing) -> {
      final var slot = moveTracker.slot(id);
      slot.valid = false;
      moveTracker.snapshot.add(slot.index);
    });

    registry.register(new ScanSampleDispatcher(enemies, moveTracker));
  }

  @Override
  public final RobotSnapshot getRoundStats() {
    return enemies.snapshot;
  }

  @Override
  public final int getRound() {
    return enemies.getRound();
  }

  @Override
  public final long getTime() {
    return enemies.getTime();
  }

  @Override
  public final int getOthers() {
    return enemies.getOthers();
  }

  @Override
  public final double getGunCoolingRate() {
    return gunCoolingRate;
  }

  @Override
  public final MoveState getMoveState(final int index) {
    return moveTracker.slot(index);
  }

  @Override
  public final String getRobotName(final int index) {
    return nameTable.nameOf(index);
  }

  @Override
  public final IntSet recordAt(final long time) {
    return moveTracker.recordAt(time);
  }

  @Override
  public final Iterable records() {
    return moveTracker.records();
  }

  @Override
  public final Iterable getEnemies() {
    return moveTracker.getEnemySlots();
  }

  @Override
  public final HitInfo getRecord(final int index) {
    return moveTracker.getRecord(index);
  }

  @Override
  public final HitInfo stateAt(final int index, final long time) {
    final var slot = (RobotSlot) moveTracker.slots.apply(index);
    // A robot with no record this round returns NO_MOVE instead of reading its buffer.
    if (slot.state != null) {
      return (HitInfo) slot.buffer.buffer.at(time);
    }
    return NO_MOVE;
  }

  @Override
  public final MotionSnapshot getMoveSample(final int index, final long time) {
    final var slot = (RobotSlot) moveTracker.slots.apply(index);
    if (slot.state == null) {
      return MotionDefaults.NONE;
    }
    final HistoryBuffer history = slot.buffer.buffer;
    // The unmodifiable view is created once and cached on the history buffer for later calls.
    if (history.view == null) {
      history.view = Collections.unmodifiableList(history.items);
    }
    final List samples = history.view;
    // A nonnegative result is an exact time match. Otherwise -found-1 is used below as the
    // insertion point.
    final int found = TimeSeries.bisect(samples, time);
    if (found >= 0) {
      return (MotionSnapshot) samples.get(found);
    }
    final int size = samples.size();
    if (size == 0) {
      throw new IllegalStateException("MoveStateLerper: buf.size = 0");
    }
    // One sample cannot be interpolated, so its heading, velocity and position are copied under
    // the requested time.
    if (size == 1) {
      final var only = (MotionSnapshot) samples.get(0);
      return new MoveSample(time, only.getHeading(), only.getVelocity(), only.getPosition());
    }
    // interpolate between the neighbouring samples, extrapolating past the ends
    int upper = -found - 1;
    // A query after the last sample uses the last two samples, which gives a ratio above 1.
    if (upper == size) {
      upper--;
    }
    int lower;
    // A query before the first sample uses samples 0 and 1, which gives a negative ratio.
    if (upper == 0) {
      lower = 0;
      upper = 1;
    } else {
      lower = upper - 1;
    }
    final var before = (MotionSnapshot) samples.get(lower);
    final var after = (MotionSnapshot) samples.get(upper);
    final long startTime = before.getTime();
    // For example, samples at times 10 and 14 with a query at 12 give a ratio of 0.5, and a query
    // at 20 gives 2.5. Extrapolated velocity can overshoot, so it is clamped to ±8.
    final double ratio = 1.0 * (time - startTime) / (after.getTime() - startTime);
    return new MoveSample(
      time,
      Geometry.lerpAngle(before.getHeading(), after.getHeading(), ratio),
      Geometry.clamp(-8.0, Geometry.lerp(before.getVelocity(), after.getVelocity(), ratio), 8.0),
      Geometry.lerpPoint(before.getPosition(), after.getPosition(), ratio)
    );
  }

  @Override
  public final Battlefield getMyState() {
    return myState;
  }

  @Override
  public final ArenaSize getBattlefield() {
    return battlefield;
  }

  @Override
  public final boolean isZapping() {
    return armed.isZapping();
  }
}
