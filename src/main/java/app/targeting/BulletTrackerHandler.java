/*
 * Takes the registry callbacks for a BulletTracker's waves and ignores each one; the tracker's own
 * bullet-event methods record the outcomes instead.
 */
package app.targeting;

final class BulletTrackerHandler implements EventHandler {

    private BulletTracker tracker;

    BulletTrackerHandler(BulletTracker tracker) {
        this.tracker = tracker;
    }

    /** Does nothing. */
    @Override
    public void handle(Object candidate) {
    }
}
