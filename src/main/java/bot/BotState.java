/*
 * Per-robot energy bookkeeping for an enemy. update resets both times to -1 and both energies to
 * 100, setLastHit stores an observed energy with its tick, and addEnergyDelta shifts the running
 * estimate.
 */
package bot;

final class BotState implements LazyUpdatable {

    final int botId;
    long lastTime;
    double energy;
    long hitTime;
    double hitEnergy;

    BotState(int botId) {
        this.botId = botId;
    }

    @Override
    public final void update() {
        this.lastTime = -1L;
        this.energy = 100.0;
        this.hitTime = -1L;
        this.hitEnergy = 100.0;
    }

    final void setLastHit(long time, double energy) {
        this.hitTime = time;
        this.hitEnergy = energy;
    }

    final void addEnergyDelta(double energy) {
        this.energy += energy;
    }
}
