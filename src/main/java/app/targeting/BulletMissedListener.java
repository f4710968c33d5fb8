/*
 * Receives each Robocode bullet-missed event for this robot's bullets.
 */
package app.targeting;

import robocode.BulletMissedEvent;

public interface BulletMissedListener extends Listener {
	void onBulletMissed(BulletMissedEvent event);
}
