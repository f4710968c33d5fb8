/*
 * Holds the direction factor for one grid cell; update sets it back to 1.
 */
package bot;

final class WaveSlot implements GridUpdatable {
  final WaveStat stats;

  WaveSlot(final int timeIndex, final int enemyIndexId) {
    stats = new WaveStat();
  }

  @Override
  public final void update() {
    stats.factor = 1;
  }
}
