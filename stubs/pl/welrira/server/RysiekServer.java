/*
 * Stands in for the app's server (the host behind pl.welrira.rysiek.BuildConfig.URLS): a small
 * working replacement that listens on this machine only and speaks the client's protocol (handshake
 * v3, packet framing, the CB requests) with the project's own protocol classes. State is kept in
 * memory; the reference data for synchronize comes from reference-data.json beside this file.
 */
package pl.welrira.server;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

/**
 * Accepts connections on the loopback address and serves each on its own thread.
 */
public final class RysiekServer implements Runnable {
    public final ServerSocket socket;
    public final ServerState state;

    public RysiekServer(int port, ServerState state) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.state = state;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread thread = new Thread(new ServerSession(client, state), "rysiek-session");
                thread.setDaemon(true);
                thread.start();
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                System.err.println("accept: " + e);
            }
        }
    }

    public void close() throws IOException {
        socket.close();
    }

    /** The reference data file: system property rysiek.server.data, else the one in stubs/. */
    public static File referenceData() {
        return new File(System.getProperty("rysiek.server.data", "stubs/pl/welrira/server/reference-data.json"));
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("rysiek.server.port", 7070);
        RysiekServer server = new RysiekServer(port, new ServerState(ServerState.loadReference(referenceData())));
        System.out.println("Rysiek server listening on socket://localhost:" + server.getPort());
        server.run();
    }
}
