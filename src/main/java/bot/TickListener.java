package bot;

/**
 * Interface for receiving notifications in every tick
 * Implementers will get a timed step of the game
 *
 */
public interface TickListener extends BaseListener {
  /**
   * Called on every tick
   * @param data The motion controller for current tick
   */
  void onTick(MotionController data);
}
