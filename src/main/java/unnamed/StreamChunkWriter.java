/*
 * writeChunk sends one chunk's encoded bytes straight to the stream. writeList first builds the
 * whole list in memory, in a buffer sized at bufferSize: the chunk count, then for each chunk the
 * name's UTF-8 byte length, the name bytes and the chunk bytes. Only then is everything written to
 * the stream in one step. flush passes through, and nothing here closes the stream.
 */
package unnamed;

import com.pellevio.io.IOUtil;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Binary form: each chunk is written whole, with its size prefix, straight to the stream.
 */
public final class StreamChunkWriter implements DataWriter {
    public final int bufferSize;
    public final OutputStream output;

    public StreamChunkWriter(int bufferSize, OutputStream output) {
        this.bufferSize = bufferSize;
        this.output = output;
    }

    public void writeChunk(DataChunk chunk) throws IOException {
        output.write(new ChunkWriter(chunk).buffer);
    }

    public void writeList(DataChunkList list) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        int count = list.getChunkCount();
        IOUtil.encodeValue(buffer, count);
        // Example: chunks named a and bc give count 2, then length 1, a, chunk 0, then length 2,
        // bc, chunk 1. Each length counts UTF-8 bytes, not chars.
        for (int i = 0; i < count; i++) {
            String name = list.getName(i);
            IOUtil.encodeValue(buffer, IOUtil.getUTF8Length(name));
            IOUtil.writeUtf8Bytes(buffer, name);
            buffer.write(new ChunkWriter(list.getChunk(i)).buffer);
        }
        buffer.writeTo(output);
    }

    public void flush() throws IOException {
        output.flush();
    }
}
