/*
 * Callback given to the wave tracker. It forwards each notified wave's WaveCursorBase data to
 * every WaveListener registered on the WaveManager.
 */
package bot;

final class WaveBreakListener implements WaveCallback {

    private WaveManager manager;

    WaveBreakListener(WaveManager manager) {
        this.manager = manager;
    }

    @Override
    public final void notifyWave(Object wave) {
        WaveCursorBase l = (WaveCursorBase) ((TrackedWave) wave).data();
        for (WaveListener listener : (Iterable<WaveListener>) manager.listeners()) {
            listener.onWave(l);
        }
    }
}
