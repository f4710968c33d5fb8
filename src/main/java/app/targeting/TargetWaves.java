package app.targeting;

/**
 * Tracks the wave views of one enemy.
 */
final class TargetWaves implements Resettable {

    /**
     * The wave views of this enemy, in insertion order.
     */
    final ObjectQueue waves;

    /**
     * The target ID.
     */
    final int targetId;

    /**
     * A time stamp in game ticks, or -1.
     */
    long fireTime;

    /**
     * The most recent wave associated to this enemy.
     */
    WaveView pendingWave;

    /**
     * Set once the time stamp can no longer be matched.
     */
    boolean finished;

    /**
     * Creates a new instance of this type.
     * 
     * @param targetId the target ID
     */
    TargetWaves(final int targetId) {
        // The queue is created once and reused; reset() only clears it.
        this.waves = new DoubleLinkedList(555);
        this.targetId = targetId;
    }

    /**
     * Removes all the views from this object.
     */
    @Override
    public final void reset() {
        // pendingWave is not touched here, so a view set before the reset can still be processed.
        this.waves.clear();
        // onBulletHit and onHitRobot only act when this is not -1.
        this.fireTime = -1;
        this.finished = false;
    }

}
