package app.targeting;

public interface Search {
	/**
	 * The danger of orbiting point in direction (1 or -1) until the surfed waves have passed.
	 */
	Score scoreDirection(Context context, Position point, int direction);
}
