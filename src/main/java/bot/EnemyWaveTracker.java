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
    final int enemyIndexId, final HitInfo state) {
    for (MoveState enemy : (Iterable<MoveState>) enemies.getEnemies()) {
      final var targetId = enemy.getIndex();
      // skip the robot the sample belongs to
      if (targetId == enemyIndexId) {
        continue;
      }

      final var record = (WaveSlot) trackers.apply(targetId, enemyIndexId);
      final int firePower;
      if (enemyIndexId == 0) {
        firePower = ((HitCounter) counters.apply(targetId)).count;
      } else {
        firePower = 0;
      }
      final var waveStat = record.stats;

      final var fromPoint = enemy.getPosition();

      final double firingDistance = Geometry.distance(fromPoint, state.getPosition());
      final var firingBearing = Geometry.angle(fromPoint, state.getPosition());

      final var bearing = Geometry.normalRelativeAngle(state.getHeading() - firingBearing);
      final var smallAngle = Geometry.sin(bearing);
      final var angleCoef = -Geometry.cos(bearing);

      final var powerAngleCoef = smallAngle * state.getVelocity();
      final int factor = Geometry.signOr(powerAngleCoef, waveStat.factor);
      waveStat.factor = factor;

      final Wave newWave = new Wave(
        state.getTime(), firingDistance, factor, smallAngle, angleCoef, firePower
      );

      for (WaveListener listener : (Iterable<WaveListener>) listeners()) {
        listener.onWave(targetId, enemyIndexId, newWave);
      }
    }
  }

  @Override
  public final void onEnemyFireSource(ShotInfo shot, MouseState position) {
    // shots are only counted when there is a single opponent
    if (enemies.getOthers() > 1) {
      return;
    }

    final var index = shot.getSourceIndex();
    ((HitCounter) counters.apply(index)).count++;
  }
}
