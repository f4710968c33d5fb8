package app.targeting;

import robocode.Bullet;

/**
 * Represents data about a fired bullet.
 */
final class BulletInfo implements BulletView {

    /**
     * Whether the bullet is still unresolved.
     */
    boolean active;

    /**
     * Whether this bullet missed.
     */
    boolean missed;

    /**
     * The tracked bullet.
     */
    Bullet bullet;

    /**
     * The bullet that was hit by this bullet.
     */
    Bullet hitBullet;

    /**
     * The index of the robot hit by this bullet, or -1.
     */
    int hitIndex;

    /**
     * The state of the robot at the moment this bullet was fired.
     */
    private RobotState robot;

    /**
     * The position at the moment this bullet was fired.
     */
    private Position position;

    /**
     * Creates a new instance of this type.
     * 
     * @param wave the wave entry
     */
    BulletInfo(final WaveData wave) {
        // Only robot and position are taken from the wave; trackBullet assigns bullet afterwards.
        this.robot = wave.getRobot();
        this.position = wave.getPosition();

        // active becomes false on a miss, a robot hit or a bullet hit, and is never set back.
        this.active = true;

        this.missed = false;
        this.hitBullet = null;
        // Stays -1 until onBulletHit stores an enemy index.
        this.hitIndex = -1;
    }

    /**
     * Retrieves the state of the robot at the moment this bullet was fired.
     * 
     * @return the state of the robot at the moment this bullet was fired.
     */
    @Override
    public final RobotState getRobot() {
        return this.robot;
    }

    @Override
    public final Position getPosition() {
        return this.position;
    }

    /**
     * Whether this bullet is still active.
     * 
     * @return {@code true} until the bullet missed or hit a robot or a bullet.
     */
    @Override
    public final boolean isActive() {
        return this.active;
    }

}
