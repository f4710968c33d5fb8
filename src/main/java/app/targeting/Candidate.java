/*
 * Scored candidate with a successor, a validity test and a context check; its weight defaults to
 * 0.
 */
package app.targeting;

public interface Candidate {
	Candidate next();

	double score();

	default double weight() {
		return 0.0;
	}

	boolean isValid();

	boolean accepts(Context context);
}
