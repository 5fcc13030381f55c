/*
 * Serializes a DataChunk tree into one exactly sized byte array in a single pass. The constructor
 * passes sizes to computeSizes, sizes buffer from the body length that call returns, and then
 * calls writeChunk on the root. writeChunk walks the tree depth-first and reads the size entries
 * in that same order. Every write helper advances the shared cursor pos. The size pass and the
 * write pass must agree byte for byte, or construction fails.
 */
package unnamed;

import com.welrira.model.storage.DataChunk;

import java.util.Map;
import java.util.Set;

public final class ChunkWriter extends ChunkEncoderBase {
    /**
     * Next free index in buffer. Every write stores at pos and advances it, so after construction
     * it equals buffer.length.
     */
    public int pos;
    /**
     * One entry per chunk, read in pre-order: a chunk's own entry comes before the entries of the
     * chunks nested in its values.
     */
    public final int[] sizes;
    public final byte[] buffer;

    public ChunkWriter(DataChunk dataChunk) {
        sizes = new int[countChunks(dataChunk)];
        int[] sizeChunk = new int[1];
        int i = computeSizes(dataChunk, sizes, sizeChunk);
        // Room for a varint prefix of i plus i body bytes. An undersized buffer fails with
        // ArrayIndexOutOfBoundsException before the checks below.
        buffer = new byte[varIntSize(i) + i];
        // The returned index counts the size entries used. A count other than sizes.length, or a
        // cursor short of the end, means the two passes disagreed.
        if (writeChunk(0, dataChunk) != sizes.length) {
            throw new IllegalStateException();
        } else if (pos != buffer.length) {
            throw new IllegalStateException();
        }
    }

    // Writes the chunk and all nested chunks; returns the index of the next chunk size entry.
    public final int writeChunk(int chunkIndex, DataChunk chunk) {
        // Takes this chunk's slot before recursing. For a root holding two chunks, the root reads
        // sizes[0], the children read sizes[1] and sizes[2], and 3 is returned.
        chunkIndex++;
        writeVarInt(sizes[chunkIndex - 1]);
        // Entry count, then each entry as a key string, one tag byte and a tag-specific payload:
        // tags 0 to 8 cover scalars and chunks, 100 to 108 cover arrays.
        writeVarInt(chunk.size());
        for (Map.Entry entry : (Set<Map.Entry>) chunk.entries()) {
            writeString((String) entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                buffer[pos++] = (byte) 0;
                buffer[pos++] = (byte) ((Boolean) value ? 1 : 0);
            } else if (value instanceof Byte) {
                buffer[pos++] = (byte) 1;
                buffer[pos++] = (byte) value;
            } else if (value instanceof Short) {
                buffer[pos++] = (byte) 2;
                short num = (short) value;
                buffer[pos++] = (byte) (num >> 8);
                buffer[pos++] = (byte) num;
            } else if (value instanceof Integer) {
                buffer[pos++] = (byte) 3;
                writeInt((int) value);
            } else if (value instanceof Long) {
                buffer[pos++] = (byte) 4;
                writeLong((long) value);
            } else if (value instanceof Float) {
                buffer[pos++] = (byte) 5;
                // Floats and doubles are stored as raw IEEE 754 bits, so 1.0f goes out as 3F 80 00
                // 00.
                writeInt(Float.floatToIntBits((float) value));
            } else if (value instanceof Double) {
                buffer[pos++] = (byte) 6;
                writeLong(Double.doubleToLongBits((double) value));
            } else if (value instanceof String) {
                buffer[pos++] = (byte) 7;
                writeString((String) value);
            } else if (value instanceof DataChunk) {
                buffer[pos++] = (byte) 8;
                // Carrying the index forward lets later entries continue from the slot after this
                // subtree.
                chunkIndex = writeChunk(chunkIndex, (DataChunk) value);
            } else if (value instanceof boolean[]) {
                boolean[] bl = (boolean[]) value;
                buffer[pos++] = (byte) 100;
                writeVarInt(bl.length);
                int k = bl.length;
                // Eight flags are packed into each byte, lowest bit first.
                byte b = (byte) 0;
                for (int i = 0; i < k; i++) {
                    int l = i & 7;
                    if (bl[i]) {
                        b = (byte) (b | (1 << l));
                    }
                    if (l == 7) {
                        buffer[pos++] = b;
                        b = (byte) 0;
                    }
                }
                // A partial byte is flushed only when the count is not a multiple of eight. For
                // example, 10 flags give a full byte at i = 7 and a second byte holding flags 8
                // and 9, while 8 flags give exactly one byte.
                if ((k & 7) != 0) {
                    buffer[pos++] = b;
                }
            } else if (value instanceof byte[]) {
                byte[] bl = (byte[]) value;
                buffer[pos++] = (byte) 101;
                writeVarInt(bl.length);
                System.arraycopy(bl, 0, buffer, pos, bl.length);
                pos += bl.length;
            } else if (value instanceof short[]) {
                short[] bl = (short[]) value;
                buffer[pos++] = (byte) 102;
                writeVarInt(bl.length);
                for (short num : bl) {
                    buffer[pos++] = (byte) (num >> 8);
                    buffer[pos++] = (byte) num;
                }
            } else if (value instanceof int[]) {
                int[] bl = (int[]) value;
                buffer[pos++] = (byte) 103;
                writeVarInt(bl.length);
                for (int num : bl) {
                    writeInt(num);
                }
            } else if (value instanceof long[]) {
                long[] bl = (long[]) value;
                buffer[pos++] = (byte) 104;
                writeVarInt(bl.length);
                for (long l : bl) {
                    writeLong(l);
                }
            } else if (value instanceof float[]) {
                float[] bl = (float[]) value;
                buffer[pos++] = (byte) 105;
                writeVarInt(bl.length);
                for (float f : bl) {
                    writeInt(Float.floatToIntBits(f));
                }
            } else if (value instanceof double[]) {
                double[] bl = (double[]) value;
                buffer[pos++] = (byte) 106;
                writeVarInt(bl.length);
                for (double d : bl) {
                    writeLong(Double.doubleToLongBits(d));
                }
            } else if (value instanceof String[]) {
                String[] bl = (String[]) value;
                buffer[pos++] = (byte) 107;
                writeVarInt(bl.length);
                for (String str : bl) {
                    writeString(str);
                }
            } else if (!(value instanceof DataChunk[])) {
                throw new IllegalArgumentException();
            } else {
                DataChunk[] bl = (DataChunk[]) value;
                buffer[pos++] = (byte) 108;
                writeVarInt(bl.length);
                for (DataChunk nested : bl) {
                    chunkIndex = writeChunk(chunkIndex, nested);
                }
            }
        }
        return chunkIndex;
    }

    public final void writeInt(int i) {
        buffer[pos++] = (byte) (i >> 24);
        buffer[pos++] = (byte) (i >> 16);
        buffer[pos++] = (byte) (i >> 8);
        buffer[pos++] = (byte) i;
    }

    public final void writeLong(long j) {
        buffer[pos++] = (byte) (j >> 56);
        buffer[pos++] = (byte) (j >> 48);
        buffer[pos++] = (byte) (j >> 40);
        buffer[pos++] = (byte) (j >> 32);
        buffer[pos++] = (byte) (j >> 24);
        buffer[pos++] = (byte) (j >> 16);
        buffer[pos++] = (byte) (j >> 8);
        buffer[pos++] = (byte) j;
    }

    // Length-prefixed string; the NUL character takes the two-byte form.
    public final void writeString(String str) {
        // The prefix is the byte count from encodedLength, not str.length(), so it must match
        // exactly what the loop emits.
        writeVarInt(encodedLength(str));
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // Characters 1 to 127 take one byte. Because char is unsigned, the <= 0 test catches
            // only NUL, which comes out as C0 80.
            if (charAt <= 0 || charAt >= 128) {
                // Above 0x7FF, a char takes three bytes; for example, U+20AC becomes E2 82 AC.
                // Each surrogate half is encoded this way on its own.
                if (2047 < charAt) {
                    buffer[pos++] = (byte) ((charAt >> 12 & 15) | 224);
                    buffer[pos++] = (byte) ((charAt >> 6 & 63) | 128);
                    buffer[pos++] = (byte) ((charAt >> 0 & 63) | 128);
                } else {
                    // 0x80 to 0x7FF take two bytes; for example, U+00E9 becomes C3 A9.
                    buffer[pos++] = (byte) ((charAt >> 6 & 31) | 192);
                    buffer[pos++] = (byte) ((charAt >> 0 & 63) | 128);
                }
            } else {
                buffer[pos++] = (byte) charAt;
            }
        }
    }

    // Unsigned variable-length integer, seven bits per byte, low bits first.
    public final void writeVarInt(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        // The do-while makes zero still write one byte, 00.
        do {
            int i = value & 127;
            value >>= 7;
            // The high bit marks that more bytes follow, so 300 is written as AC 02.
            buffer[pos++] = (byte) (i | ((value > 0) ? 128 : 0));
        } while (value > 0);
    }

}
