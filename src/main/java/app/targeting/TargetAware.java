package app.targeting;

/**
 * Told where the chosen movement leads.
 */
public interface TargetAware {
	void setTarget(Position target);
}
