/*
 * Callback that WaveBreakTracker invokes once for each wave that breaks.
 */
package app.targeting;

public interface WaveBreakListener {
	void onWaveBreak(WaveBreakEvent event);
}
