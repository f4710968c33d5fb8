package app.targeting;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks on the composition and on the time the parts take per turn.
 */
public final class Checks {
	/**
	 * A turn's work of one part past this many nanoseconds is reported.
	 */
	private static final long LIMIT = 4_000_000L;
	private static final Map starts = new HashMap();

	private Checks() {
	}

	/**
	 * The parts read this robot's clock from the battle as they are built, so it must be there.
	 */
	public static void validate(BattleState state) {
		if (state.getStats() == null)
			throw new IllegalStateException("no clock in the battle state");
		Battlefield field = state.getBattlefield();
		if (field.getWidth() < 36.0 || field.getHeight() < 36.0)
			throw new IllegalStateException(Strings.format("battlefield {}x{} has no room for a robot",
				field.getWidth(), field.getHeight()));
	}

	public static void enter(Class part) {
		if (starts.put(part, System.nanoTime()) != null)
			Log.logger.warn("{} entered twice", part.getSimpleName());
	}

	public static void exit(Class part) {
		long end = System.nanoTime();
		Long start = (Long)starts.remove(part);
		if (start == null)
			Log.logger.warn("{} left without entering", part.getSimpleName());
		else if (end - start > LIMIT)
			Log.logger.warn("{} took {} ms", part.getSimpleName(), (end - start) / 1.0E6);
	}
}
