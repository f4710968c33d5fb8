/*
 * On each scan sample of a robot, builds a Wave from every other tracked enemy toward that robot
 * and passes it to every registered WaveListener. For each shooter and target pair, a WaveSlot
 * keeps the direction factor taken from the last lateral velocity. For each shooter, a HitCounter
 * counts the shots reported through onEnemyFireSource, and that count is attached only to waves
 * aimed at index 0.
 */
package bot;

import java.util.function.IntFunction;

public final class EnemyWaveTracker extends ListenerRegistry
  implements ScanSampleListener, FireSourceListener2 {
  private final GridTable trackers;
  private final IntFunction counters;
  private final RobotState enemies;

  public EnemyWaveTracker(final ComponentRegistry registry, final RobotState enemies) {
    super(WaveListener.class);
    this.enemies = enemies;
    this.trackers = GridUpdatableMap.create(
      registry,
      WaveSlot::new
    );
    this.counters = LazyUpdatableList.create(registry, HitCounter::new);
  }

  @Override
  public final void onSample(
    final int targetId, final HitInfo state) {
    for (MoveState enemy : (Iterable<MoveState>) enemies.getEnemies()) {
      final var shooterId = enemy.getIndex();
      // skip the robot the sample belongs to
      if (shooterId == targetId) {
        continue;
      }

      final var record = (WaveSlot) trackers.apply(shooterId, targetId);
      final int shotCount;
      // Only waves toward index 0, the own robot's slot, carry the shooter's shot count; waves
      // between other robots use 0.
      if (targetId == 0) {
        shotCount = ((HitCounter) counters.apply(shooterId)).count;
      } else {
        shotCount = 0;
      }
      final var waveStat = record.stats;

      final var fromPoint = enemy.getPosition();

      final double firingDistance = Geometry.distance(fromPoint, state.getPosition());
      final var firingBearing = Geometry.angle(fromPoint, state.getPosition());

      // The target's heading is taken relative to the line from the shooter. Sine gives the
      // lateral part and negative cosine the advancing part, so heading straight at the shooter
      // (bearing π) gives lateral 0 and advancing 1.
      final var bearing = Geometry.normalRelativeAngle(state.getHeading() - firingBearing);
      final var lateral = Geometry.sin(bearing);
      final var advancing = -Geometry.cos(bearing);

      final var lateralVelocity = lateral * state.getVelocity();
      // The factor is derived from the lateral velocity, with the stored factor passed as the
      // alternative. It is written back so the next sample for this pair starts from it.
      final int factor = Geometry.signOr(lateralVelocity, waveStat.factor);
      waveStat.factor = factor;

      final Wave newWave = new Wave(
        state.getTime(), firingDistance, factor, lateral, advancing, shotCount
      );

      for (WaveListener listener : (Iterable<WaveListener>) listeners()) {
        listener.onWave(shooterId, targetId, newWave);
      }
    }
  }

  @Override
  public final void onEnemyFireSource(ShotInfo shot, MouseState position) {
    // shots are only counted when there is a single opponent
    if (enemies.getOthers() > 1) {
      return;
    }

    // The counter is keyed by the shot's source index, which is the same key that onSample reads
    // as shooterId.
    final var index = shot.getSourceIndex();
    ((HitCounter) counters.apply(index)).count++;
  }
}
