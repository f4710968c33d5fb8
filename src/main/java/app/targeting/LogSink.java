/*
 * One finished message goes to log; Logs.MAIN prefixes the round and time once a battle is set.
 */
package app.targeting;

public interface LogSink {
	void log(String message);
}
