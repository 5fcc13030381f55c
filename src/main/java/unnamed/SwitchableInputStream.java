/*
 * The mode field picks how every overridden method behaves, and owner and source are untyped
 * fields that each branch casts to the type it needs. Mode 0 comes from the ByteBufferHolder
 * constructor and serves bytes from a slice of the holder's buffer, with mark and reset support.
 * The other modes come from the channel constructor and read a delegate InputStream. Mode 1 copies
 * each byte read into the owner's data stream, mode 2 calls the channel's onRead before each read,
 * and any other mode adds to the owner's byte count and reports read errors to its listener.
 */
package unnamed;

import com.welrira.net.protocol.IChannel;
import com.welrira.net.protocol.Obstructive3gNetworkChannel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;

/**
 * Input stream whose behaviour depends on the mode: 0 reads a byte buffer, 1 copies the bytes read into the owner,
 * 2 notifies the channel before each read, any other mode counts the bytes read and reports read errors.
 */
public final class SwitchableInputStream extends InputStream
{
    /**
     * Fixed at construction. mark, reset, available and markSupported differ from the InputStream
     * defaults only in mode 0.
     */
    public final int mode;
    /**
     * In mode 0 this is the ByteBufferHolder, in mode 1 a MatrixChannelSolver, in mode 2 an
     * Obstructive3gNetworkChannel, and in other modes a TrafficMonitoringChannel.
     */
    public final Object owner;
    /**
     * A ByteBuffer in mode 0 and the delegate InputStream in all other modes.
     */
    public final Object source;

    public SwitchableInputStream(IChannel owner, InputStream delegate, int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.source = delegate;
    }

    @Override
    public final int read() throws IOException
    {
        switch (this.mode)
        {
            case 0:
                ByteBuffer buffer = (ByteBuffer) this.source;
                int byteValue = -1;
                // Masking with 255 maps a signed byte to 0–255, so byte 0xFF returns 255 instead
                // of -1, which would be mistaken for end of stream.
                if (buffer.hasRemaining()) byteValue = buffer.get() & 255;
                return byteValue;
            case 1:
                int recordedByte = ((InputStream) this.source).read();
                // At end of stream (-1), nothing is recorded and switchMode is not called.
                if (recordedByte != -1)
                {
                    MatrixChannelSolver recorder = (MatrixChannelSolver) this.owner;
                    MatrixChannelSolver.switchMode(recorder, false);
                    ((ByteArrayOutputStream) recorder.data).write(recordedByte);
                }

                return recordedByte;
            case 2:
                Obstructive3gNetworkChannel channel = (Obstructive3gNetworkChannel) this.owner;
                // onRead runs before every read, including reads that then reach end of stream or
                // throw.
                channel.onRead();
                return ((InputStream) this.source).read();
            default:
                try
                {
                    int countedByte = ((InputStream) this.source).read();
                    if (countedByte != -1)
                    {
                        ((TrafficMonitoringChannel) this.owner).bytesRead += 1L;
                    }

                    return countedByte;
                }
                catch (IOException exception)
                {
                    ((TrafficMonitoringChannel) this.owner).listener.onReadException(exception);
                    throw exception;
                }
        }
    }

    public SwitchableInputStream(ByteBufferHolder byteBuffer)
    {
        this.mode = 0;
        this.owner = byteBuffer;
        // slice() has its own position, limit and mark over the same content, starting at the
        // holder buffer's current position. Reading here therefore never moves the holder buffer's
        // position.
        this.source = byteBuffer.buffer.slice();
    }

    @Override
    public final int read(byte[] buffer, int off, int len) throws IOException
    {
        switch (this.mode)
        {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) this.source;
                int count = -1;
                if (byteBuffer.hasRemaining())
                {
                    // For example, with len 10 and 4 bytes remaining, 4 bytes are copied and 4 is
                    // returned, and the next call returns -1. With len 0 and data remaining, 0 is
                    // returned.
                    count = Math.min(len, byteBuffer.remaining());
                    byteBuffer.get(buffer, off, count);
                }

                return count;
            case 1:
                int recordedCount = ((InputStream) this.source).read(buffer, off, len);
                if (recordedCount != -1)
                {
                    MatrixChannelSolver recorder = (MatrixChannelSolver) this.owner;
                    MatrixChannelSolver.switchMode(recorder, false);
                    ((ByteArrayOutputStream) recorder.data).write(buffer, off, recordedCount);
                }

                return recordedCount;
            case 2:
                Obstructive3gNetworkChannel channel = (Obstructive3gNetworkChannel) this.owner;
                channel.onRead();
                return ((InputStream) this.source).read(buffer, off, len);
            default:
                try
                {
                    int countedBytes = ((InputStream) this.source).read(buffer, off, len);
                    // A read of 0 bytes adds nothing, and -1 at end of stream is excluded.
                    if (countedBytes > 0)
                    {
                        ((TrafficMonitoringChannel) this.owner).bytesRead += (long) countedBytes;
                    }

                    return countedBytes;
                }
                catch (IOException exception)
                {
                    ((TrafficMonitoringChannel) this.owner).listener.onReadException(exception);
                    throw exception;
                }
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException
    {
        // Modes 1 and 3 route through the three-argument read so the bytes are recorded or
        // counted. Mode 2 calls onRead once and delegates read(byte[]) directly. Mode 0 and the
        // remaining modes use InputStream.read(byte[]), which itself calls the three-argument
        // override.
        switch (this.mode)
        {
            case 1:
                return this.read(buffer, 0, buffer.length);
            case 2:
                Obstructive3gNetworkChannel channel = (Obstructive3gNetworkChannel) this.owner;
                channel.onRead();
                return ((InputStream) this.source).read(buffer);
            case 3:
                return this.read(buffer, 0, buffer.length);
            default:
                return super.read(buffer);
        }
    }

    @Override
    public final int available() throws IOException
    {
        switch (this.mode)
        {
            case 0:
                // The exact count left in the buffer. Other modes return the InputStream default
                // of 0 and do not ask the delegate.
                return ((ByteBuffer) this.source).remaining();
            default:
                return super.available();
        }
    }

    @Override
    public final void mark(int readlimit)
    {
        switch (this.mode)
        {
            case 0:
                ((ByteBuffer) this.source).mark();
                return;
            default:
                super.mark(readlimit);
        }
    }

    @Override
    public final boolean markSupported()
    {
        switch (this.mode)
        {
            case 0:
                return true;
            default:
                // Other modes report false, the InputStream default, even if the delegate supports
                // marks.
                return super.markSupported();
        }
    }

    @Override
    public final void reset() throws IOException
    {
        switch (this.mode)
        {
            case 0:
                try
                {
                    ((ByteBuffer) this.source).reset();
                }
                catch (InvalidMarkException exception)
                {
                    throw new IOException(exception);
                }

                return;
            default:
                super.reset();
        }
    }
}
