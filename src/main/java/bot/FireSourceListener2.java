/*
 * Callback for an enemy shot together with the shooter's position at the fire time.
 */
package bot;

public interface FireSourceListener2 extends BaseListener {

    void onEnemyFireSource(FireSource shot, MouseState position);
}
