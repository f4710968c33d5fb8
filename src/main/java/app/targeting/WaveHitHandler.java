package app.targeting;

/**
 * Forwards each registry entry to the hub; record must be a WaveRecord holding a VirtualWave.
 */
final class WaveHitHandler implements EventHandler {

    private WaveHub hub;

    WaveHitHandler(WaveHub hub) {
        this.hub = hub;
    }

    /** {@inheritDoc} */
    @Override
    public void handle(Object record) {
        WaveHub.notifyWave(this.hub, (VirtualWave) ((WaveRecord) record).getValue());
    }
}
