package bot;

public final class WaveStore implements WaveListener, WaveLookup {
  private final GridTable bins;

  public WaveStore(final ComponentRegistry registry) {
    this.bins = GridUpdatableMap.create(registry, WaveBin::new);
  }

  @Override
  public final void onWave(
    final int targetId, final int enemyIndexId, final Wave wave) {
    ((WaveBin) bins.apply(targetId, enemyIndexId)).buffer.add(wave);
  }

  @Override
  public final Wave findWave(
    final int targetId, final int sourceId, final long time) {
    final var waves = ((WaveBin) bins.apply(targetId, sourceId)).buffer;
    if (waves.size() == 0) {
      Log.out.debug("not found {} {}", targetId, sourceId);
      return Wave.NONE;
    } else {
      return (Wave)waves.at(time);
    }
  }
}
