/*
 * Mutable holder for a direction factor that starts at 1.
 */
package bot;

public final class WaveStat {
  int factor = 1;

  public WaveStat() {
    this.factor = 1;
  }
}
