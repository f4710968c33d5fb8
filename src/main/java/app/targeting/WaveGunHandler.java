package app.targeting;

/**
 * Turns registry callbacks into onWaveBroken calls; record must be a WaveRecord whose value is
 * a BulletWave.
 */
final class WaveGunHandler implements EventHandler {

    private WaveGun3 gun;

    WaveGunHandler(WaveGun3 gun) {
        this.gun = gun;
    }

    /** {@inheritDoc} */
    @Override
    public void handle(Object record) {
        WaveGun3.notifyWaveBroken(this.gun, (BulletWave) ((WaveRecord) record).getValue());
    }
}
