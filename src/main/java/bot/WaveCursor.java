/*
 * Per-robot record of the latest shot, of the shot its current wave was launched for, and of that
 * TrackedWave. update resets times to -1 and powers to 3.0.
 */
package bot;

public final class WaveCursor implements LazyUpdatable {

    final int index;

    public long time;
    public double power;

    public long hitTime;
    public double hitPower;

    TrackedWave wave;

    WaveCursor(int index) {
        this.index = index;
    }

    @Override
    public final void update() {
        this.time = -1L;
        this.power = 3.0;
        this.hitTime = -1L;
        this.hitPower = 3.0;
    }
}
