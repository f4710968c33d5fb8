/*
 * Keeps one RobotSlot per robot: slot 0 for the own robot and the rest for opponents by index.
 * Each status event appends the own state. Each scan appends an opponent record whose position is
 * computed from the own latest position and heading, plus the scan bearing and distance, so a
 * status must be stored before the first scan. At status time 0 the shared snapshot set is emptied
 * and every slot is reset before the new status is stored.
 */
package bot;

import java.util.Collection;
import java.util.function.Predicate;

import robocode.RobotStatus;
import robocode.ScannedRobotEvent;
import robocode.StatusEvent;

public final class StateTracker
  implements StatusHistory, RobotEventAdapter, RobotEventAdapter2 {
  public final SlotTable slots;
  private final RobotSlot ownState;
  private final StateHistory history;
  public final BitIntSet snapshot;

  public StateTracker(final ComponentRegistry registry, final int allCount) {
    slots = new ArraySlotTable(allCount, RobotSlot::new);
    ownState = (RobotSlot) slots.apply(0);
    // StateHistory reads the snapshot set through this supplier whenever it records.
    history = (StateHistory) registry.register(new StateHistory(this::getSnapshot));
    snapshot = BitIntSet.create(allCount, false);
  }

  public final RobotSlot slot(final int index) {
    return (RobotSlot) slots.apply(index);
  }

  public final IntSet getSnapshot() {
    return snapshot;
  }

  @Override
  public final IntSet recordAt(final long time) {
    return history.getAt(time).state;
  }

  @Override
  public final Iterable records() {
    // records keeps slots that have a state and are still valid; getEnemySlots also drops slot 0.
    return IterableUtil.filter(slots.all(), (Predicate<RobotSlot>) RobotSlot::isActive);
  }

  public final Iterable getEnemySlots() {
    return IterableUtil.filter(slots.all(), (Predicate<RobotSlot>) slot ->
      slot.index > 0 &&
      slot.isActive()
    );
  }

  @Override
  public final HitInfo getRecord(final int index) {
    final var slot = (RobotSlot) slots.apply(index);
    // Slots with no record this round return the NO_MOVE placeholder instead of null.
    return slot.state == null ? RobotState.NO_MOVE : slot.state;
  }

  @Override
  public final void onStatus(final StatusEvent event) {
    if (event.getStatus().getTime() == 0) {
      // Clearing before the add below makes the time-0 status the first entry of the new round.
      this.snapshot.removeAll(snapshot.contents);

      for (final RobotSlot slot : (Collection<RobotSlot>) slots.all()) {
        slot.reset();
      }
    }

    final RobotStatus status = event.getStatus();
    ownState.add(new RobotRecord(
      0,
      status.getTime(),
      status.getEnergy(),
      status.getHeadingRadians(),
      status.getVelocity(),
      new GuessPoint(status.getX(), status.getY())
    ));
  }

  @Override
  public final void onScanned(final int index, final ScannedRobotEvent event) {
    final var slot = slot(index);
    final Motion myState = ownState.state;

    final var guess = new GuessPoint();
    // The absolute angle is the own heading plus the scan's relative bearing; the robot is placed
    // at the scanned distance along that angle from the own position.
    guess.setPolar(
      myState.getPosition(),
      myState.getHeading()
      + event.getBearingRadians(),
      event.getDistance()
    );

    slot.add(new RobotRecord(
      index,
      event.getTime(),
      event.getEnergy(),
      event.getHeadingRadians(),
      event.getVelocity(),
      guess
    ));
  }
}
