/*
 * Extends the Robocode team robot peer interface without adding any methods.
 */
package bot;

import robocode.robotinterfaces.peer.ITeamRobotPeer;

public interface TeamPeer extends ITeamRobotPeer {

}
