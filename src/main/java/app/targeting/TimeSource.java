/*
 * Supplies a single time value, as a long, through getTime.
 */
package app.targeting;

public interface TimeSource {
	long getTime();
}
