package app.targeting;

/**
 * A generic real wave.
 */
public interface Shot extends BaseWave {

}
