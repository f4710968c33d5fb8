package bot;

final class WaveBreakListener implements WaveCallback {

    private WaveManager manager;

    WaveBreakListener(WaveManager manager) {
        this.manager = manager;
    }

    @Override
    public final void notifyWave(Object buddy) {
        WaveCursorBase l = (WaveCursorBase) ((TrackedWave) buddy).data();
        for (WaveListener listener : (Iterable<WaveListener>) manager.listeners()) {
            listener.onWave(l);
        }
    }
}
