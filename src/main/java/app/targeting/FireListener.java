/*
 * Told of each bullet the robot actually fired.
 */
package app.targeting;

import robocode.Bullet;

public interface FireListener extends Listener {
	void onFire(Bullet bullet);
}
