/*
 * Combines movement commands, motion queries and fire control into one interface.
 */
package app.targeting;

public interface RobotControl
extends MovementCommands, MotionQuery, FireControl {
}
