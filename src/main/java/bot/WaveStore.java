/*
 * Stores each wave it receives in the bin for its shooter and target pair, and answers lookups by
 * firing time from that bin. An empty bin yields Wave.NONE, which is logged.
 */
package bot;

public final class WaveStore implements WaveListener, WaveLookup {
  private final GridTable bins;

  public WaveStore(final ComponentRegistry registry) {
    this.bins = GridUpdatableMap.create(registry, WaveBin::new);
  }

  @Override
  public final void onWave(
    final int shooterId, final int targetId, final Wave wave) {
    ((WaveBin) bins.apply(shooterId, targetId)).buffer.add(wave);
  }

  @Override
  public final Wave findWave(
    final int shooterId, final int targetId, final long time) {
    final var waves = ((WaveBin) bins.apply(shooterId, targetId)).buffer;
    if (waves.size() == 0) {
      Log.out.debug("not found {} {}", shooterId, targetId);
      return Wave.NONE;
    } else {
      return (Wave)waves.at(time);
    }
  }
}
