package app.targeting;

/**
 * Turns registry callbacks into onWaveBroken calls; candidate must be a WaveRecord whose value is
 * a BulletWave.
 */
final class WaveGunHandler implements EventHandler {

    private WaveGun3 gun;

    WaveGunHandler(WaveGun3 gun) {
        this.gun = gun;
    }

    /** {@inheritDoc} */
    @Override
    public void handle(Object candidate) {
        WaveRecord e = (WaveRecord) candidate;
        WaveGun3.notifyWaveBroken(this.gun, (BulletWave) e.getValue());
    }
}
