/*
 * Event handed to the wave-break listener, carrying the bullet, the wave's source and its payload;
 * both factors start as NaN.
 */
package bot;

public final class WaveBreak {

    private final Bullet shot;
    public final MoveState source;
    public final Object payload;
    private final double minFactor, maxFactor;

    public WaveBreak(Bullet shot, MoveState source, Object payload) {
        this.shot = shot;
        this.source = source;
        this.payload = payload;
        minFactor = Double.NaN;
        maxFactor = Double.NaN;
    }
}
