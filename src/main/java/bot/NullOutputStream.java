/*
 * Output stream that discards every byte written to it.
 */
package bot;

import java.io.OutputStream;

final class NullOutputStream extends OutputStream {
    @Override
    public final void write(int b) {

    }
}
