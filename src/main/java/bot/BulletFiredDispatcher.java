package bot;

import robocode.Bullet;

/**
 * Dispatches firing events when the player's robot fires a bullet.
 * This class transforms bullet fire events into shot information and relays it
 * to registered FireSourceListeners.
 */
public final class BulletFiredDispatcher extends ListenerRegistry
  implements BulletListener {
  private final RobotState robotState;
  private final Battlefield myState;

  public BulletFiredDispatcher(final RobotState robotState) {
    super(FireSourceListener.class);
    this.robotState = robotState;
    this.myState = robotState.getMyState();
  }

  @Override
  public final void onBulletFired(final Bullet bullet) {
    final var shot = new Shot(0, robotState.getTime(), bullet.getPower());
    final var position = myState.getPosition();
    for (final FireSourceListener listener : (Iterable<FireSourceListener>) listeners()) {
      listener.onFireSource(shot, position, bullet);
    }
  }
}
