/*
 * Something that reports an int index through getIndex.
 */
package app.targeting;

public interface Indexable {
	int getIndex();
}
