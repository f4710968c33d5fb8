/*
 * A single step with no arguments and no result, run by the action containers.
 */
package app.targeting;

public interface Action {
	void execute();
}
