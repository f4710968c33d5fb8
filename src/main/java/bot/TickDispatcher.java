package bot;

/**
 * Dispatches tick events to registered TickListeners,
 * passing each of them the motion controller.
 */
public final class TickDispatcher extends ListenerRegistry implements
  RobotEventAdapter2 {
  private final MotionController tickData;

  public TickDispatcher(final MotionController tickData) {
    super(TickListener.class);
    this.tickData = tickData;
  }

  @Override
  public final void onBattleStarted() {
    for (final TickListener listener : (Iterable<TickListener>) listeners()) {
      listener.onTick(tickData);
    }
  }
}
