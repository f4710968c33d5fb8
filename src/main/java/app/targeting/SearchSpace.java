package app.targeting;

/**
 * The nodes a movement search walks: each turn the current node is copied, expanded to its
 * options and every option is scored.
 */
public interface SearchSpace {
	boolean canRun();

	Score evaluate(Object node, Context context);

	Iterable expand(Snapshot current, Object node);

	Object copy(Object node);

	Object newNode();
}
