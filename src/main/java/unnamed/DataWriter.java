package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a download byte by byte to a file's output stream.
 */
public final class DataWriter {

    private final OutputStream out;

    public DataWriter(OutputStream out) {
        this.out = out;
    }

    public void write(byte b) throws IOException {
        out.write(b);
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        out.close();
    }
}
