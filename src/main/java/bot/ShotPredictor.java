/*
 * Gives the ShotData for a robot at a given time.
 */
package bot;

public interface ShotPredictor {
    ShotData predict(int botId, long time);
}
