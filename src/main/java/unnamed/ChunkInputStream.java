/*
 * Bounded InputStream over the deserializer's input for one chunk. Every read is capped at
 * remaining and lowers it, and reaching the end of the outer stream before the limit is an
 * EOFException rather than a short read. close drains the unread rest byte by byte.
 */
package unnamed;

import com.welrira.model.storage.BinaryDeserializer;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads at most the given number of bytes of a chunk from the deserializer's stream; close skips
 * what was not read, so the outer stream stands after the chunk.
 */
public final class ChunkInputStream extends InputStream {
    public final InputStream input;
    public int remaining;

    public ChunkInputStream(BinaryDeserializer parent, int size) {
        this.input = parent.input;
        this.remaining = size;
    }

    @Override
    public int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int c = input.read();
        if (c == -1) {
            throw new EOFException();
        }
        remaining--;
        return c;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (remaining <= 0) {
            // At the limit, a zero-length read returns 0, as the InputStream contract asks, rather
            // than end of stream.
            return length == 0 ? 0 : -1;
        }
        // The cap keeps a bulk read from taking bytes past the chunk.
        int n = input.read(buffer, offset, Math.min(length, remaining));
        if (n == -1) {
            throw new EOFException();
        }
        remaining -= n;
        return n;
    }

    @Override
    public int available() throws IOException {
        return Math.min(remaining, input.available());
    }

    @Override
    public void close() {
        try {
            while (remaining > 0) {
                if (read() == -1) {
                    throw new EOFException();
                }
            }
        } catch (IOException e) {
            // close declares no IOException, so the failure is rethrown unchecked through the
            // generic cast.
            throw ChunkInputStream.<RuntimeException>rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
