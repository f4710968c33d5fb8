package app.targeting;

/**
 * What composing the robot gives back.
 */
public interface Result {
}
