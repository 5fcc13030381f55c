/*
 * Writes DataChunks and DataChunkLists as JSON text through a Writer, recursing from chunks into
 * their values. Depth counts nested chunks only, and writing stops with an IOException past
 * depthLimit. Nothing is buffered here, so output written before an exception stays in the writer,
 * and flush passes straight to it.
 */
package unnamed;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkList;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Text form read back by JSONDeserializer: a chunk is an object, a list an object of chunks; arrays
 * are JSON arrays, a byte array a string of hex digits. Numbers carry no type, so they read back as
 * the narrowest fitting type.
 */
public final class JSONChunkWriter implements DataWriter {
    public final Writer writer;
    /**
     * Example with depthLimit 2: the top chunk is depth 0, its child 1 and a grandchild 2, while a
     * chunk one level deeper throws.
     */
    public final int depthLimit;

    public JSONChunkWriter(Writer writer, int depthLimit) {
        this.writer = writer;
        this.depthLimit = depthLimit;
    }

    public void writeChunk(DataChunk chunk) throws IOException {
        writeChunk(chunk, 0);
    }

    public void writeList(DataChunkList list) throws IOException {
        // Each chunk of a list starts again at depth 0, so the limit applies to each chunk on its
        // own.
        writer.write('{');
        for (int i = 0; i < list.getChunkCount(); i++) {
            if (i > 0) {
                writer.write(',');
            }
            writeString(list.getName(i));
            writer.write(':');
            writeChunk(list.getChunk(i), 0);
        }
        writer.write('}');
    }

    public void flush() throws IOException {
        writer.flush();
    }

    public void writeChunk(DataChunk chunk, int depth) throws IOException {
        if (depth > depthLimit) {
            throw new IOException("depth");
        }
        writer.write('{');
        boolean first = true;
        // Keys come out in the map's own iteration order.
        for (Map.Entry<String, Object> entry : chunk.map.entrySet()) {
            if (!first) {
                writer.write(',');
            }
            first = false;
            writeString(entry.getKey());
            writer.write(':');
            writeValue(entry.getValue(), depth);
        }
        writer.write('}');
    }

    public void writeValue(Object value, int depth) throws IOException {
        if (value instanceof DataChunk) {
            writeChunk((DataChunk) value, depth + 1);
        } else if (value instanceof String) {
            writeString((String) value);
        } else if (value instanceof byte[]) {
            StringBuilder hex = new StringBuilder();
            for (byte b : (byte[]) value) {
                // Each byte gives two lowercase hex digits: -1 gives ff, and 10 gives 0a.
                hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            writeString(hex.toString());
        } else if (value.getClass().isArray()) {
            writer.write('[');
            int length = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < length; i++) {
                if (i > 0) {
                    writer.write(',');
                }
                writeValue(java.lang.reflect.Array.get(value, i), depth);
            }
            writer.write(']');
        } else {
            // Anything else, such as a number or boolean, is written as its String.valueOf text
            // without quotes.
            writer.write(String.valueOf(value));
        }
    }

    public void writeString(String str) throws IOException {
        writer.write('"');
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '"' || c == '\\') {
                writer.write('\\');
                writer.write(c);
            } else if (c < 32) {
                writer.write(String.format("\\u%04x", (int) c));
            } else {
                writer.write(c);
            }
        }
        writer.write('"');
    }
}
