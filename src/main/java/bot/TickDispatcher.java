package bot;

/**
 * Dispatches tick events to registered TickListeners,
 * passing each of them the motion controller.
 */
public final class TickDispatcher extends ListenerRegistry implements
  RobotEventAdapter2 {
  private final MotionController controller;

  public TickDispatcher(final MotionController controller) {
    super(TickListener.class);
    this.controller = controller;
  }

  @Override
  public final void onBattleStarted() {
    for (final TickListener listener : (Iterable<TickListener>) listeners()) {
      listener.onTick(controller);
    }
  }
}
