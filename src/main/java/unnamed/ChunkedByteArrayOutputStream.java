/*
 * Byte stream that, on each flush, moves its buffered bytes into a saved chunk. size counts saved
 * and buffered bytes, and writeTo emits the chunks in order before the unflushed tail.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class ChunkedByteArrayOutputStream extends ByteArrayOutputStream {
    public int flushedBytes;

    public final ArrayList<byte[]> chunks = new ArrayList<>();

    @Override
    public final synchronized void flush() {
        // Must run before reset; for example, writing 5 bytes and flushing leaves flushedBytes 5,
        // and then writing 3 more makes size 8.
        this.flushedBytes = super.size()+this.flushedBytes;
        this.chunks.add(this.toByteArray());
        this.reset();
    }

    @Override
    public final synchronized int size() {
        return this.flushedBytes+super.size();
    }

    @Override
    public final synchronized void writeTo(OutputStream stream) throws IOException {
        Iterator<byte[]> iter = this.chunks.iterator();
        while(iter.hasNext()) {
            stream.write(iter.next());
            // Each saved chunk is flushed to the target before the next one is written.
            stream.flush();
        }
        super.writeTo(stream);
    }
}
