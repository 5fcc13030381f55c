/*
 * Starts one RysiekServer on a free port for the class and talks to it through real client code.
 * Each Client wraps a ConnectionManager running on a daemon thread. send enqueues a request on the
 * manager's processor and blocks on a one-slot queue until the response handler delivers the
 * answer. signIn chains user creation and authorization, and later requests in a test run after it
 * on the same client.
 */
package pl.welrira.server;

import com.pellevio.exceptions.ServerExceptionIdentifiers;
import com.welrira.datamodel.IntLocation;
import com.welrira.net.protocol.ConnectionManager;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DefaultChannelFactory;
import com.welrira.net.protocol.DefaultResponseHandler;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.ServerAddress;
import com.welrira.net.protocol.objects.IconStoreConfigSet;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.objects.LocationInfo;
import com.welrira.net.protocol.objects.UserCreationMode;
import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningSet;
import com.welrira.net.protocol.request.cb.CBAuthorizeRequest;
import com.welrira.net.protocol.request.cb.CBReportRequest;
import com.welrira.net.protocol.request.cb.CBStatusCheckRequest;
import com.welrira.net.protocol.request.cb.CBSynchronizeRequest;
import com.welrira.net.protocol.request.cb.CBUserCreationRequest;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBAuthorizeResponse;
import com.welrira.net.protocol.response.cb.CBReportResponse;
import com.welrira.net.protocol.response.cb.CBStatusCheckResponse;
import com.welrira.net.protocol.response.cb.CBSynchronizeResponse;
import com.welrira.net.protocol.response.cb.CBUserCreationResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J4: the client's connection manager, channel factory, handshake and packet exchange talking to
 * the replacement server over loopback.
 */
public class ServerConnectionTest {
    static RysiekServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port. Clients read the bound one from getPort.
        server = new RysiekServer(0, new ServerState(ServerState.loadReference(RysiekServer.referenceData())));
        Thread thread = new Thread(server);
        // Daemon, so a server loop still running does not keep the test JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.close();
    }

    /** A client as the app runs one: the connection manager's request processor on its own thread. */
    static final class Client {
        final ConnectionManager manager;

        Client(boolean secure) {
            // Alice's client passes false for secure and Bob's passes true, so both settings reach
            // the same server.
            manager = new ConnectionManager(new DefaultChannelFactory(),
                    ServerAddress.fromArray(new String[] { "socket://localhost:" + server.getPort() }), secure, false, 10000);
            Thread thread = new Thread(manager);
            thread.setDaemon(true);
            thread.start();
        }

        DataPacket send(DataPacket request) throws InterruptedException {
            // One slot for the single answer. A second response to the same request would make add
            // throw.
            final BlockingQueue<DataPacket> answers = new ArrayBlockingQueue<>(1);
            manager.getProcessor().enqueue(new RequestContainer(1, request, null, new DefaultResponseHandler() {
                @Override
                public void onResponseReceived(DataPacket response) {
                    answers.add(response);
                }
            }));
            // Waits up to 20 s and gets null on timeout. The assert turns that into a failure
            // naming the request header instead of a hang.
            DataPacket answer = answers.poll(20, TimeUnit.SECONDS);
            assertNotNull("no answer to " + request.header, answer);
            return answer;
        }

        /** Creates a user in the given mode and authorizes as it; returns the creation response. */
        CBUserCreationResponse signIn(UserCreationMode mode, String nickname, String email, String password) throws InterruptedException {
            // The creation response carries an identifier and a certificate. Authorizing sends
            // both back, and the server must return the same certificate.
            CBUserCreationResponse created = (CBUserCreationResponse) send(new CBUserCreationRequest(null, email, nickname,
                    null, null, password, mode.getMode(), true, null));
            CBAuthorizeResponse authorized = (CBAuthorizeResponse) send(new CBAuthorizeRequest(created.getIdentifier(), created.getCertificate(), null));
            assertEquals(created.getCertificate(), authorized.getCertificate());
            return created;
        }

        void stop() {
            manager.stop();
        }
    }

    /**
     * A one-entry history at the given point, with both timestamps set to now.
     */
    static LocationHistory at(double latitude, double longitude) {
        Date now = new Date();
        return new LocationHistory(new LocationInfo[] { new LocationInfo(new IntLocation(latitude, longitude), 13.9f, 90f, null, null,
                5f, now, now, LocationInfo.Provider.GPS) });
    }

    static CBStatusCheckRequest statusCheck(LocationHistory where) {
        // Three empty hashes, as from a client holding no copies. The first test shows the
        // warnings then come back in full.
        return new CBStatusCheckRequest(where, new ItemHash(), new ItemHash(), new ItemHash());
    }

    @Test(timeout = 60000)
    public void reportOfOneUserReachesStatusCheckOfAnother() throws Exception {
        Client alice = new Client(false);
        Client bob = new Client(true);
        try {
            alice.signIn(UserCreationMode.register, "alice", "alice@example.org", "secret1");
            // Synchronizes with an empty icon store configuration. The answer carries the
            // reference warning types and speed limits.
            CBSynchronizeResponse sync = (CBSynchronizeResponse) alice.send(new CBSynchronizeRequest(new IconStoreConfigSet.Builder().build(),
                    null, null, null, null, null, null));
            // Per the reference data, type 34 is "Police patrol" and there are 6 speed limits.
            assertEquals("Police patrol", sync.getWarningTypes().getObject().getWarningTypeById(34).getName());
            assertEquals(6, sync.getSpeedLimits().getObject().size());
            assertTrue(alice.send(new CBReportRequest(at(52.2297, 21.0122), 34, null, null)) instanceof CBReportResponse);

            bob.signIn(UserCreationMode.anonymous, "bob", null, null);
            // Bob asks 0.0033 degrees of latitude north of the report, about 370 m away.
            CBStatusCheckResponse status = (CBStatusCheckResponse) bob.send(statusCheck(at(52.2330, 21.0122)));
            WarningSet warnings = status.getWarnings().getObject();
            // Exactly one warning: Alice's. The reference data holds none other near this point.
            assertEquals(1, warnings.size());
            Warning warning = warnings.getWarning(0);
            assertEquals(34, warning.getTypeId());
            assertEquals("alice", warning.getAttributes().getLastNickname());
            assertEquals(52.2297, warning.getLocation().getLatitude(), 1e-4);

            // Passing back the hash of the set just received means the warnings field comes back
            // null.
            CBStatusCheckResponse same = (CBStatusCheckResponse) bob.send(new CBStatusCheckRequest(at(52.2330, 21.0122),
                    status.getWarnings().getHash(), new ItemHash(), new ItemHash()));
            assertNull("an unchanged set is not sent again", same.getWarnings());
        } finally {
            // Stopped in finally so the managers' threads end even when an assertion fails.
            alice.stop();
            bob.stop();
        }
    }

    @Test(timeout = 60000)
    public void refusalsReachTheClientAsErrorResponses() throws Exception {
        Client client = new Client(false);
        try {
            // A status check before any sign-in is refused. The refusal arrives as an
            // ErrorResponse, not as an exception.
            assertEquals(ServerExceptionIdentifiers.E_UNAUTHORIZED,
                    ((ErrorResponse) client.send(statusCheck(at(50, 20)))).getErrorCode());
            CBUserCreationResponse carol = client.signIn(UserCreationMode.register, "carol", "carol@example.org", "secret3");
            // The right identifier with a wrong certificate is refused the same way, with the
            // message "Wrong certificate".
            ErrorResponse forged = (ErrorResponse) client.send(new CBAuthorizeRequest(carol.getIdentifier(), "forged", null));
            assertEquals(ServerExceptionIdentifiers.E_UNAUTHORIZED, forged.getErrorCode());
            assertEquals("Wrong certificate", forged.getLocalizedMessage());
        } finally {
            client.stop();
        }
    }
}
