/*
 * Value object for an inferred enemy shot: robot index, velocity, the start and end ticks of the
 * window the shot falls in, and energy, all set at construction and read back through the Wave2
 * getters.
 */
package bot;

public final class FireWave implements Wave2 {

    private int index;
    private double velocity;
    private long startTime;
    private long endTime;
    private double energy;

    /**
     * HitStatsTracker passes the negative energy drop as velocity, so getReverseVelocity yields
     * the positive drop.
     */
    FireWave(int index, double velocity, long startTime, long endTime, double energy) {
        this.index = index;
        this.velocity = velocity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.energy = energy;
    }

    @Override
    public final int index() {
        return index;
    }

    @Override
    public final double getVelocity() {
        return velocity;
    }

    @Override
    public final long getStartTime() {
        return startTime;
    }

    @Override
    public final long getEndTime() {
        return endTime;
    }

    @Override
    public final double getEnergy() {
        return energy;
    }

    @Override
    public final String toString() {
        return FieldDumper.describe(this);
    }
}
