/*
 * Formats each message and writes it to the main log sink, with warnings prefixed by WARN.
 */
package app.targeting;

public final class Log {
	public static final Log logger = new Log();

	private Log() {
	}

	public void warn(String pattern, Object... args) {
		Logs.MAIN.log("WARN " + Strings.format(pattern, args));
	}

	public void info(String pattern, Object... args) {
		Logs.MAIN.log(Strings.format(pattern, args));
	}
}
