/*
 * Receives each scanned enemy's id together with the raw scan event.
 */
package app.targeting;

import robocode.ScannedRobotEvent;

public interface ScanListener extends Listener {
	void onEnemyScanned(int id, ScannedRobotEvent event);
}
