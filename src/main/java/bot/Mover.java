/*
 * Marker interface: a MovePlanner with no extra methods.
 */
package bot;

public interface Mover extends MovePlanner {
}
