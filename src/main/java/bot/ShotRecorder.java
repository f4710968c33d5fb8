/*
 * Listener that receives a hit together with the shot data to store for it.
 */
package bot;

public interface ShotRecorder extends BaseListener {
    void record(HitInfo hit, ShotData shot);
}
