/*
 * Holds one shared DataFileManager, created when the class loads and returned by get().
 */
package bot;

public final class DataFileHolder {
    private static final DataFileManager INSTANCE = new DataFileManager();

    public static DataFileManager get() {
        return INSTANCE;
    }
}
