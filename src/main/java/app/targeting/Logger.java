package app.targeting;

public final class Logger {
	public static final Logger log = new Logger();

	private Logger() {
	}

	/**
	 * Writes the error and its stack trace to the robot's output.
	 */
	public void error(Throwable error) {
		Logs.MAIN.log("ERROR " + error);
		error.printStackTrace(Logs.out);
	}
}
