package app.targeting;

public interface FieldModel {
	/**
	 * The danger of going to destination until the surfed waves have passed.
	 */
	Score scorePoint(Context context, Position destination);
}
