/*
 * Forwards each paint call to every registered PaintListener through one shared painter that wraps
 * the current Graphics2D.
 */
package bot;

import java.awt.Graphics2D;

public final class PaintDispatcher extends ListenerRegistry implements
  RobotEventAdapter2 {
  private final GraphicsPainter painter;

  public PaintDispatcher() {
    super(PaintListener.class);
    this.painter = new GraphicsPainter();
  }

  @Override
  public final void onPaint(final Graphics2D graphics) {
    painter.graphics = graphics;

    for (final PaintListener listener : (Iterable<PaintListener>) listeners()) {
      // Resetting before each listener keeps settings changed by one listener from carrying over
      // to the next.
      painter.reset(GraphicsPainter.DEFAULTS);
      listener.onPaint(painter);
    }
  }
}
