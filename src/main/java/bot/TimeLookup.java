/*
 * Maps a robot index to a tick; WaveManager derives it from the cursor's latest shot.
 */
package bot;

public interface TimeLookup {
    long timeOf(int index);
}
