/*
 * Exposes a single query: whether the robot is currently being zapped.
 */
package bot;

public interface Armable {
  boolean isZapping();
}
