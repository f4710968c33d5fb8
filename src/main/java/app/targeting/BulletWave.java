package app.targeting;

import robocode.Bullet;

/**
 * Represents a generic real wave.
 */
public final class BulletWave extends AbstractWave implements Shot {

    /**
     * Starts true and only ever goes false; no method sets it back.
     */
    private boolean active;

    /**
     * The associated Bullet instance.
     */
    private Bullet bullet;

    /**
     * The hit index, or -1 if none was assigned.
     */
    private int hitIndex;

    /**
     * Creates a new instance of this type.
     * 
     * @param wave the wave to use
     */
    BulletWave(final WaveData wave) {
        super(wave);
        this.active = true;
        this.bullet = null;
        this.hitIndex = -1;
    }

    /**
     * Checks whether this wave is still active.
     * 
     * @return {@code true} until a bullet or a hit index is assigned.
     */
    @Override
    public boolean isActive() {
        return this.active;
    }

    /**
     * Sets the bullet.
     * 
     * @param bullet the bullet instance associated with this wave
     */
    public final void setBullet(final Bullet bullet) {
        // Storing any bullet, null included, ends the wave's activity.
        this.bullet = bullet;
        this.active = false;
    }

    /**
     * Sets the hit index.
     * 
     * @param index the hit index
     */
    public final void setHitIndex(final int index) {
        // Any index, even -1, ends the wave's activity, so hitIndex alone does not tell whether
        // the wave is active.
        this.hitIndex = index;
        this.active = false;
    }

    /**
     * Returns the details of the underlying wave in textual format.
     * 
     * @return the details of the underlying wave in textual format.
     */
    @Override
    public String toString() {
        return WaveData.format(this);
    }

}
