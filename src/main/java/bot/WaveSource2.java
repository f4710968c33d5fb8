/*
 * Marker type with no methods, implemented by WaveManager and held by WaveView.
 */
package bot;

public interface WaveSource2 {
}
