/*
 * Writes one log entry to an output stream. open() prints a timestamp header with the tags, round
 * and time and returns a PrintStream for the body. close() flushes and then closes the underlying
 * stream. The no-argument form discards everything and prints round and time as -1.
 */
package bot;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

public final class LogWriter {
    private final OutputStream stream;
    private final int round;
    private final long time;
    private final Set tags;

    LogWriter() {
        this.stream = new NullOutputStream();
        this.round = -1;
        this.time = -1;
        this.tags = Collections.emptySet();
    }

    LogWriter(OutputStream stream, int round, long time, Set tags) {
        this.stream = stream;
        this.round = round;
        this.time = time;
        this.tags = tags;
    }

    @SuppressWarnings("resource")
    public PrintStream open() {
        PrintStream printer = new PrintStream(this.stream);
        printer.print(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime()));
        printer.printf(" - %s - %d %d\n", tags, round, time);
        return printer;
    }

    /**
     * Flush and close are tried separately, so a failed flush still closes the stream.
     */
    public void close() {
        try {
            this.stream.flush();
        } catch (IOException e) {
            e.printStackTrace(System.out);
        }
        try {
            this.stream.close();
        } catch (IOException e) {
            e.printStackTrace(System.out);
        }
    }
}
