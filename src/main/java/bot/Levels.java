/*
 * Holds four named int constants whose values match their names.
 */
package bot;

public final class Levels {
    public static final int ONE = 1, TWO = 2, FOUR = 4, FIVE = 5;
}
