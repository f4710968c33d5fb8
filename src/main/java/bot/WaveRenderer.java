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

        double posX = prev.heading();
        double distance = curr.heading();
        double radius = Geometry.normalizeAngle(posX - distance);
        MouseState targetMouse = curr.position();

        g.setColor(new Color(0xFF, 0xFF, 0xFF, 8));
        g.drawArc(targetMouse, distance, radius);

        g.setColor(new Color(0xFF, 0xFF, 0xFF, 32));
        g.drawRay(targetMouse, distance);
    }
}
