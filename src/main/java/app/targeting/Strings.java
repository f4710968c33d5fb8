/*
 * Builds the text by copying the pattern between placeholders and inserting one argument for each.
 */
package app.targeting;

/**
 * Message formatting: each {} takes the next argument.
 */
public final class Strings {
	private Strings() {
	}

	public static String format(String pattern, Object... args) {
		StringBuilder builder = new StringBuilder();
		int from = 0;
		int next = 0;
		int at;
		while ((at = pattern.indexOf("{}", from)) >= 0) {
			builder.append(pattern, from, at);
			// Placeholders beyond the arguments stay as {}, and extra arguments are ignored:
			// format("{} {}", 1) gives "1 {}".
			builder.append(next < args.length ? String.valueOf(args[next++]) : "{}");
			from = at + 2;
		}
		builder.append(pattern.substring(from));
		return builder.toString();
	}
}
