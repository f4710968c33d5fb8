package app.targeting;

/**
 * An unexplained change of one enemy's energy, seen between two of its readings: it happened at
 * some tick from earliest to latest.
 */
public interface WaveWindow {
	int index();

	/**
	 * The change: negative for a drop.
	 */
	double offset();

	long earliest();

	long latest();

	/**
	 * The energy read at latest.
	 */
	double energy();

	/**
	 * The energy lost.
	 */
	default double drop() {
		return -offset();
	}
}
