/*
 * Works out sizes for the binary chunk format without writing anything. countChunks gives the
 * number of slots the sizes array needs. computeSizes fills those slots in pre-order: each chunk
 * reserves its slot before its children and fills it after them, and a one-element cursor array
 * serves as the counter shared across the recursion.
 */
package unnamed;

import com.pellevio.io.IOUtil;
import com.welrira.model.storage.DataChunk;

import java.util.Map;

/**
 * Size pass of the binary chunk format, run before ChunkWriter writes: each chunk's body is the
 * varint entry count and the entries (key, type byte, value).
 */
public abstract class ChunkEncoderBase {

    public static int varIntSize(int value) {
        return IOUtil.getEncodedLength(value);
    }

    public static int encodedLength(String str) {
        return IOUtil.getUTF8Length(str);
    }

    public static int stringSize(String str) {
        // The size is the varint of the byte count plus the bytes themselves; "héllo" has 6 UTF-8
        // bytes, so it costs varIntSize(6) + 6.
        int length = encodedLength(str);
        return varIntSize(length) + length;
    }

    /** The chunk itself and every chunk nested in it, at any depth. */
    public static int countChunks(DataChunk chunk) {
        // Counts this chunk, then adds the counts of nested chunks held singly or in arrays; all
        // other values add nothing.
        int count = 1;
        for (Object value : chunk.map.values()) {
            if (value instanceof DataChunk) {
                count += countChunks((DataChunk) value);
            } else if (value instanceof DataChunk[]) {
                for (DataChunk nested : (DataChunk[]) value) {
                    count += countChunks(nested);
                }
            }
        }
        return count;
    }

    /**
     * Stores the body size of each chunk in pre-order at sizes[cursor[0]++] and returns the body
     * size of the given chunk.
     */
    public static int computeSizes(DataChunk chunk, int[] sizes, int[] cursor) {
        // With the cursor starting at 0, a root holding one nested chunk takes slot 0 and the
        // child takes slot 1, yet the child's size is stored first.
        int index = cursor[0]++;
        int size = varIntSize(chunk.size());
        for (Map.Entry<String, Object> entry : chunk.map.entrySet()) {
            // Every entry costs its key string plus one type byte before the value.
            size += stringSize(entry.getKey()) + 1;
            Object value = entry.getValue();
            if (value instanceof Boolean || value instanceof Byte) {
                size += 1;
            } else if (value instanceof Short) {
                size += 2;
            } else if (value instanceof Integer || value instanceof Float) {
                size += 4;
            } else if (value instanceof Long || value instanceof Double) {
                size += 8;
            } else if (value instanceof String) {
                size += stringSize((String) value);
            } else if (value instanceof DataChunk) {
                // A nested chunk is stored with a varint length prefix before its body.
                int nested = computeSizes((DataChunk) value, sizes, cursor);
                size += varIntSize(nested) + nested;
            } else if (value instanceof boolean[]) {
                int length = ((boolean[]) value).length;
                // Booleans are packed eight to a byte: 10 flags take (10 + 7) / 8 = 2 bytes after
                // the length.
                size += varIntSize(length) + (length + 7) / 8;
            } else if (value instanceof byte[]) {
                int length = ((byte[]) value).length;
                size += varIntSize(length) + length;
            } else if (value instanceof short[]) {
                int length = ((short[]) value).length;
                size += varIntSize(length) + 2 * length;
            } else if (value instanceof int[] || value instanceof float[]) {
                int length = value instanceof int[] ? ((int[]) value).length : ((float[]) value).length;
                size += varIntSize(length) + 4 * length;
            } else if (value instanceof long[] || value instanceof double[]) {
                int length = value instanceof long[] ? ((long[]) value).length : ((double[]) value).length;
                size += varIntSize(length) + 8 * length;
            } else if (value instanceof String[]) {
                String[] strings = (String[]) value;
                size += varIntSize(strings.length);
                for (String str : strings) {
                    size += stringSize(str);
                }
            } else if (value instanceof DataChunk[]) {
                DataChunk[] chunks = (DataChunk[]) value;
                size += varIntSize(chunks.length);
                for (DataChunk nestedChunk : chunks) {
                    // Each array element is recursed into in order and gets its own length prefix,
                    // just like a single nested chunk.
                    int nested = computeSizes(nestedChunk, sizes, cursor);
                    size += varIntSize(nested) + nested;
                }
            } else {
                // Any other value type, null included, cannot be encoded and aborts the pass.
                throw new IllegalArgumentException();
            }
        }
        // Written after the children, so the slot holds this chunk's full body size.
        sizes[index] = size;
        return size;
    }
}
