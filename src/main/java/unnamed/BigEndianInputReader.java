/*
 * Reads big-endian integers from an InputStream through a four-byte array wrapped by a ByteBuffer,
 * and keeps a running count of bytes consumed in position. Each read resets the buffer position to
 * 0, fills the needed bytes with readFully and then decodes them. seek skips forward and adds to
 * the same count.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BigEndianInputReader implements PositionedReader {
    public long position = 0L;
    public Object input;
    public Serializable buffer;
    public Object byteBuffer;

    public BigEndianInputReader(InputStream inputStream) {
        this.input = inputStream;
        byte[] bytes = new byte[4];
        this.buffer = bytes;
        ByteBuffer wrapped = ByteBuffer.wrap(bytes);
        this.byteBuffer = wrapped;
        wrapped.order(ByteOrder.BIG_ENDIAN);
    }

    public final void readFully(int count) throws IOException {
        // A single read call can return fewer bytes than asked. Any short read is treated as a
        // failure and leaves position unchanged.
        if (((InputStream) this.input).read((byte[]) this.buffer, 0, count) != count) {
            throw new IOException("read failed");
        }
        this.position += (long) count;
    }

    @Override
    public final int readInt() throws IOException {
        ((Buffer) (ByteBuffer) this.byteBuffer).position(0);
        readFully(4);
        return ((ByteBuffer) this.byteBuffer).getInt();
    }

    @Override
    public final void seek(int count) throws IOException {
        while (count > 0) {
            // skip may move fewer bytes than asked, so the loop repeats. A result below 1 throws
            // rather than looping forever. A count of zero or less does nothing.
            int skip = (int) ((InputStream) this.input).skip((long) count);
            if (skip >= 1) {
                count -= skip;
                this.position += (long) skip;
            } else {
                throw new IOException("Skip didn't move at least 1 byte forward");
            }
        }
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final long getLength() throws IOException {
        ((Buffer) (ByteBuffer) this.byteBuffer).position(0);
        readFully(4);
        // The mask reads the four bytes as unsigned: bytes FF FF FF FF give -1 from getInt but
        // 4294967295 here, unlike readInt.
        return ((long) ((ByteBuffer) this.byteBuffer).getInt()) & 4294967295L;
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        ((Buffer) (ByteBuffer) this.byteBuffer).position(0);
        readFully(2);
        // The mask keeps the 16 bits unsigned, so 0xFFFF yields 65535 rather than -1.
        return 65535 & ((ByteBuffer) this.byteBuffer).getShort();
    }
}
