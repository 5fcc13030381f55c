/*
 * Starts at most one RysiekServer for the run, loaded with the reference data, on a daemon thread.
 * The port comes from rysiek.server.port and defaults to 7070. start is synchronized, so
 * concurrent callers in one class loader create a single server.
 */
package pl.welrira.server;

import java.io.IOException;
import java.net.BindException;

/**
 * The server replacement for the tests that go through the app's connection: one per test run, at the port that
 * the app's setting (system property rysiek.server.port, set by the build's test configuration) points at.
 */
public final class TestServer {
    public static RysiekServer server;

    private TestServer() {
    }

    /** Starts the server unless it runs already (also when another class loader of this run started it). */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = new RysiekServer(Integer.getInteger("rysiek.server.port", 7070),
                    new ServerState(ServerState.loadReference(RysiekServer.referenceData())));
        } catch (BindException runningAlready) {
            return;
        }
        Thread thread = new Thread(server, "rysiek-server");
        thread.setDaemon(true);
        thread.start();
    }
}
