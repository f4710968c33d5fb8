/*
 * Holds one wave for the tracker: its source, bullet, target point and opaque payload. The bullet
 * speed is scaled through Bounds.scale once, when the wave is built.
 */
package bot;

final class TrackedWave {
    final MoveState source;
    final Bullet shot;
    final MouseState target;
    final Object payload;
    final double bulletSpeed;

    private TrackedWave(MoveState source, Bullet shot, MouseState target, Object payload) {
        this.source = source;
        this.shot = shot;
        this.target = target;
        this.payload = payload;
        bulletSpeed = Bounds.scale(shot.speed());
    }

    TrackedWave(MoveState source, Bullet shot, MouseState target, Object payload, byte ignored) {
        this(source, shot, target, payload);
    }

    Object data() {
        return payload;
    }
}
