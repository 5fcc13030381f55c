/*
 * Wraps another channel so that the streams it hands out add to byte totals shared by every stream
 * of this object. The totals only grow; report sends the listener just the difference since the
 * last report and then moves the marks, so each byte is reported once. Reports happen after a
 * successful sync of the wrapped channel and again before close tells the listener and closes the
 * wrapped channel.
 */
package unnamed;

import com.welrira.net.protocol.IChannel;
import com.welrira.net.protocol.TrafficListener;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Counts the bytes that pass through a channel and reports them to the listener: what was read and
 * written since the last report, at each sync and at close; read errors as they happen.
 */
public final class TrafficMonitoringChannel implements IChannel {
    public final IChannel channel;
    public final TrafficListener listener;
    /**
     * Running totals across all prepared streams; reportedRead and reportedWritten hold how much
     * of them the listener has already been told.
     */
    public long bytesRead;
    public long bytesWritten;
    public long reportedRead;
    public long reportedWritten;

    public TrafficMonitoringChannel(IChannel channel, TrafficListener listener) {
        this.channel = channel;
        this.listener = listener;
    }

    public OutputStream prepareOutput() {
        return new FilterOutputStream(channel.prepareOutput()) {
            @Override
            public void write(int b) throws IOException {
                out.write(b);
                bytesWritten++;
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                // len is added only after the write returns, so a write that throws adds nothing.
                bytesWritten += len;
            }
        };
    }

    public InputStream prepareInput() throws EOFException {
        return new FilterInputStream(channel.prepareInput()) {
            @Override
            public int read() throws IOException {
                try {
                    int b = in.read();
                    // -1 means end of stream and is not counted.
                    if (b != -1) {
                        bytesRead++;
                    }
                    return b;
                } catch (IOException e) {
                    listener.onReadException(e);
                    throw e;
                }
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                try {
                    int n = in.read(b, off, len);
                    // n > 0 leaves out both -1 at end of stream and a zero-length read.
                    if (n > 0) {
                        bytesRead += n;
                    }
                    return n;
                } catch (IOException e) {
                    listener.onReadException(e);
                    throw e;
                }
            }
        };
    }

    public void sync() throws IOException {
        channel.sync();
        // Runs only when the wrapped sync returns; a throwing sync skips the report.
        report();
    }

    public void report() {
        // For example, with 1500 bytes read and 1000 reported, updateIn gets 500 and the mark
        // moves to 1500; an unchanged total sends nothing.
        if (bytesRead != reportedRead) {
            listener.updateIn(bytesRead - reportedRead);
            reportedRead = bytesRead;
        }
        if (bytesWritten != reportedWritten) {
            listener.updateOut(bytesWritten - reportedWritten);
            reportedWritten = bytesWritten;
        }
    }

    public void close() {
        report();
        listener.onClose();
        channel.close();
    }

    @Override
    public String toString() {
        return channel.toString();
    }
}
