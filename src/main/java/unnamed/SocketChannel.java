/*
 * The constructor opens a TCP connection, and both prepare calls return the same buffered streams
 * every time. Writes collect in the output buffer until sync flushes them to the socket, and close
 * shuts the socket, which ends both streams. If the connect or any setup step fails, the half-made
 * socket is closed before the IOException is rethrown.
 */
package unnamed;

import com.welrira.io.Streams;
import com.welrira.net.protocol.IChannel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Channel over one TCP connection, opened at construction; output is buffered until sync.
 */
public final class SocketChannel implements IChannel {
    public final Socket socket;
    public final InputStream input;
    public final OutputStream output;

    public SocketChannel(int port, int connectTimeout, int socketTimeout, String hostname) throws IOException {
        socket = new Socket();
        try {
            // connectTimeout bounds only the connect. The socketTimeout set next bounds each later
            // blocking read, which then throws SocketTimeoutException. In both cases 0 means wait
            // without limit.
            socket.connect(new InetSocketAddress(hostname, port), connectTimeout);
            socket.setSoTimeout(socketTimeout);
            // Nagle's algorithm is off, so a flushed message is sent at once instead of waiting to
            // be coalesced.
            socket.setTcpNoDelay(true);
            input = new BufferedInputStream(socket.getInputStream());
            output = new BufferedOutputStream(socket.getOutputStream());
        } catch (IOException e) {
            Streams.closeQuietly(socket);
            throw e;
        }
    }

    public OutputStream prepareOutput() {
        return output;
    }

    public InputStream prepareInput() {
        return input;
    }

    public void sync() throws IOException {
        output.flush();
    }

    public void close() {
        Streams.closeQuietly(socket);
    }

    @Override
    public String toString() {
        return "socket://" + socket.getInetAddress() + ":" + socket.getPort();
    }
}
