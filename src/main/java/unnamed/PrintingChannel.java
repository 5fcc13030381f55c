/*
 * Wraps another IChannel and copies bytes into two buffers as they pass through the streams it
 * hands out: output into sent, input into received. sync prints and clears sent before forwarding,
 * while prepareOutput and close print and clear received, so each dump covers one exchange. Every
 * call is still forwarded to the wrapped channel.
 */
package unnamed;

import com.welrira.net.protocol.BinaryDumper;
import com.welrira.net.protocol.IChannel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Dumps what passes through a channel to a print stream: each request when it is sent, each
 * response when the next request starts or the channel closes.
 */
public final class PrintingChannel implements IChannel {
    public final IChannel channel;
    public final PrintStream out;
    /**
     * Filled by the output wrapper and emptied by sync.
     */
    public final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    /**
     * Filled by the input wrapper and emptied at the next prepareOutput or at close.
     */
    public final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public PrintingChannel(IChannel channel, PrintStream out) {
        this.channel = channel;
        this.out = out;
    }

    public void dump(String title, ByteArrayOutputStream bytes) {
        // An empty buffer prints nothing, so a sync with nothing written, or a close right after a
        // dump, adds no lines.
        if (bytes.size() > 0) {
            out.println(title + " " + bytes.size() + " bytes");
            try {
                BinaryDumper.print(new ByteArrayInputStream(bytes.toByteArray()), out);
            } catch (IOException e) {
                // On a failed dump the exception is printed, and the buffer is still cleared
                // below.
                out.println(e);
            }
            bytes.reset();
        }
    }

    public OutputStream prepareOutput() {
        dump("<<", received);
        // Only the two write methods are overridden. FilterOutputStream's other writes go through
        // them, so every byte still lands in sent.
        return new FilterOutputStream(channel.prepareOutput()) {
            @Override
            public void write(int b) throws IOException {
                // Inside the anonymous stream, out means FilterOutputStream's wrapped stream,
                // which hides the PrintStream field of the same name.
                out.write(b);
                sent.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                sent.write(b, off, len);
            }
        };
    }

    public InputStream prepareInput() throws EOFException {
        return new FilterInputStream(channel.prepareInput()) {
            @Override
            public int read() throws IOException {
                // Here in is the wrapped channel input; end of stream, -1, is not recorded.
                int b = in.read();
                if (b != -1) {
                    received.write(b);
                }
                return b;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                // Only the n bytes actually read are copied, so -1 or 0 adds nothing.
                int n = in.read(b, off, len);
                if (n > 0) {
                    received.write(b, off, n);
                }
                return n;
            }
        };
    }

    public void sync() throws IOException {
        // The request is dumped before the wrapped sync, so it prints even if that sync throws.
        dump(">>", sent);
        channel.sync();
    }

    public void close() {
        // Prints the last response, which no later prepareOutput would dump.
        dump("<<", received);
        channel.close();
    }
}
