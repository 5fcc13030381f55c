/*
 * Drives the client's server connection on top of ConnectionManager. It reports connection state
 * as sticky ConnectionStatusChangedEvent posts, authorizes the stored user once a connection
 * succeeds, and stops status updates when a connect attempt, the channel or the processor fails or
 * ends. Connecting filters the request queue, posts state 2 and waits half a second. A success
 * queues authorization and then posts state 3, and the processor finishing posts state 1. After
 * the last server in a round fails, queued requests are filtered with the current network state
 * and the calling thread blocks for ten seconds.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welrira.net.protocol.ChannelFactory;
import com.welrira.net.protocol.ConnectionManager;
import com.welrira.net.protocol.DataPacketExchanger;
import com.welrira.net.protocol.IChannel;
import com.welrira.net.protocol.NegotiationException;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.RequestProcessor;
import com.welrira.net.protocol.ServerAddress;
import com.welrira.net.protocol.objects.ClientConfig;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RequestFactory;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.eventbus.ConnectionStatusChangedEvent;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.handlers.AuthorizeResponseHandler;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.net.StatusUpdateController;
import pl.welrira.roger.utils.ClientConfigFactory;

public final class CommunicationManager extends ConnectionManager {
    public static final int DEFAULT_MODE = 0;
    public final RogerApplication app = RogerApplication.getInstance();
    public final UserCredentialsStore credentialsStore;
    public final EventBus eventBus;
    public final StatusUpdateController statusUpdateController;

    public CommunicationManager(ChannelFactory channelFactory,
                                ServerAddress[] addressArray,
                                UserCredentialsStore store,
                                AppLocalStore appLocalStore) {
        super(channelFactory, addressArray, false, true);
        this.credentialsStore = store;
        this.statusUpdateController = new StatusUpdateController(appLocalStore);
        // Every status event here is posted sticky, so a subscriber that registers later still
        // gets the latest state.
        this.eventBus = EventBusFactory.get(2);
        this.getProcessor().setFilter(new ItemClickListener(this, 28));
    }

    public final void authorizeUser() {
        UserCredentialsStore store = this.credentialsStore;
        // Without stored credentials nothing is queued and no SyncRunnable is created.
        if (store.hasCredentials()) {
            ClientConfig clientConfig = ClientConfigFactory.getConfig(this.app);
            String uuid = store.getIdentifier();
            String cert = store.getCertificate();
            Object[] objects = new Object[2];
            objects[0] = uuid;
            // the certificate is a credential and is kept out of the log
            objects[1] = "<redacted>";
            SyncRunnable syncRunnable = new SyncRunnable(this);
            L.d("ca", "Authorizing user: %s,  cert: %s", objects);
            // The request carries the identifier, certificate and client config; its response goes
            // to AuthorizeResponseHandler together with the store and a SyncRunnable.
            this.getProcessor().enqueue(new RequestContainer(2, RequestFactory.getAuthorizeRequest(uuid, cert, clientConfig), null,
                    new AuthorizeResponseHandler(store, syncRunnable)));
        }
    }

    @Override
    public final DataPacketExchanger connect() {
        // Runs on every connect, before the connecting state is posted and before the base class
        // connects.
        this.getProcessor().filterEnqueued(new CallbackDispatcher(2));
        ConnectionStatusChangedEvent connectionStatusChangedEvent = new ConnectionStatusChangedEvent(2);
        this.eventBus.postSticky(connectionStatusChangedEvent);
        // Half-second pause before the base connect. An interrupt is swallowed, so the pause just
        // ends early and the thread's interrupt flag is left cleared.
        try {
            Thread.sleep(500);
        } catch (InterruptedException interruptedException) {
            // empty catch block
        }
        return super.connect();
    }

    @Override
    public final void err(String string) {
        L.w("ca", string);
    }

    @Override
    public final void log(String string) {
        L.i("ca", string);
    }

    @Override
    public final void onConnectFailed(ServerAddress serverAddress, boolean lastServer, IOException iOException) {
        // Status updates stop on every failed attempt, whether or not lastServer is set.
        this.statusUpdateController.stopSending();
        // Only a failure on the last server in the round triggers the network check, the queue
        // filter and the long wait.
        if (lastServer) {
            boolean connected;
            RogerApplication rogerApplication = RogerApplication.getInstance();
            NetworkInfo networkInfo = ((ConnectivityManager) rogerApplication.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // No active network, or one that is not connected, gives false; this flag goes to the
            // filter applied to queued requests.
            connected = networkInfo != null && networkInfo.isConnected();
            this.getProcessor().filterEnqueued(new MenuSolverAdapter(this, connected));
            try {
                // Blocks the calling thread for ten seconds after a fully failed round; an
                // interrupt ends the wait early and is swallowed.
                Thread.sleep(10000);
            } catch (InterruptedException interruptedException) {
                // empty catch block
            }
        }
    }

    @Override
    public final void onConnectSucceeded(ServerAddress serverAddress) {
        // The base class handles the success first, then authorization is queued before
        // subscribers see state 3.
        super.onConnectSucceeded(serverAddress);
        this.authorizeUser();
        ConnectionStatusChangedEvent connectionStatusChangedEvent = new ConnectionStatusChangedEvent(3);
        this.eventBus.postSticky(connectionStatusChangedEvent);
    }

    @Override
    public final void onFailure(IChannel iChannel, IOException iOException) {
        // Both failure kinds stop status updates and log at warning level, but neither posts a
        // status event.
        this.statusUpdateController.stopSending();
        L.w("ca", iOException);
    }

    @Override
    public final void onFailure(IChannel iChannel, NegotiationException negotiationException) {
        this.statusUpdateController.stopSending();
        L.w("ca", negotiationException);
    }

    @Override
    public final void onFinished(RequestProcessor requestProcessor) {
        // Updates stop before state 1 is posted, so subscribers see the exit only after sending
        // has ended.
        this.statusUpdateController.stopSending();
        ConnectionStatusChangedEvent connectionStatusChangedEvent = new ConnectionStatusChangedEvent(1);
        this.eventBus.postSticky(connectionStatusChangedEvent);
        L.i("ca", "Exiting");
    }
}
