/*
 * On each paint, draws our own turn from the self states captured at this and the previous turn
 * start. When both exist, it draws a faint arc for the heading change and a brighter ray along the
 * current heading.
 */
package bot;

import java.awt.Color;

public final class WaveRenderer implements PaintListener, RoundLifecycle {

    private final Battlefield battlefield;

    private SelfState current;
    private SelfState previous;

    public WaveRenderer(Battlefield battlefield) {
        this.battlefield = battlefield;
    }

    @Override
    public final void onRoundStart() {
        this.current = this.previous = null;
    }

    @Override
    public final void onTurnStart() {
        this.previous = this.current;
        this.current = battlefield.current();
    }

    @Override
    public final void onPaint(Painter g) {
        if (current == null || previous == null) return;

        SelfState curr = current;
        SelfState prev = previous;

        double prevHeading = prev.heading();
        double heading = curr.heading();
        // Normalizing makes a turn across the wrap-around draw the short arc instead of nearly a
        // full circle.
        double turn = Geometry.normalizeAngle(prevHeading - heading);
        MouseState position = curr.position();

        g.setColor(new Color(0xFF, 0xFF, 0xFF, 8));
        g.drawArc(position, heading, turn);

        g.setColor(new Color(0xFF, 0xFF, 0xFF, 32));
        g.drawRay(position, heading);
    }
}
