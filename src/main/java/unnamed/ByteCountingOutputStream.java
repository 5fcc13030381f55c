/*
 * Discards every byte written and only adds its count to the public byteCount, checking bounds on
 * the ranged write.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingOutputStream extends OutputStream {

    public long byteCount = 0;

    @Override
    public final void write(int byteValue) {
        byteCount++;
    }

    @Override
    public final void write(byte[] byteValues) {
        byteCount += byteValues.length;
    }

    @Override
    public final void write(byte[] byteValues, int start, int length) {
        // verify input is valid
        if(start < 0 || start > byteValues.length
        || length < 0 || start + length > byteValues.length || start + length < 0) {
            throw new IndexOutOfBoundsException();
        }

        byteCount += length;
    }
}
