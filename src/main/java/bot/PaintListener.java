package bot;

/**
 * Interface for receiving paint callbacks.
 */
public interface PaintListener extends BaseListener {
  /**
   * Method called when the robot needs to be painted.
   *
   * @param painter The Painter instance to use for drawing
   */
  void onPaint(Painter painter);
}
