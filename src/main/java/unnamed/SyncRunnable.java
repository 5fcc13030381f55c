/*
 * Runnable that starts the communication manager's status sending and queues a synchronize
 * request. The request packet comes from the AppLocalStore singleton, and its response goes to a
 * SynchronizeResponseHandler bound to that same store.
 */
package unnamed;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.RequestContainer;

import pl.welrira.roger.handlers.SynchronizeResponseHandler;
import pl.welrira.roger.model.stores.AppLocalStore;

public final class SyncRunnable
implements Runnable {
    public final CommunicationManager owner;
    public final boolean syncEnabled;

    public SyncRunnable(CommunicationManager communicationManager) {
        this.owner = communicationManager;
        this.syncEnabled = true;
    }

    @Override
    public final void run() {
        CommunicationManager communicationManager = this.owner;
        communicationManager.statusUpdateController.startSending();
        // syncEnabled is set true by the only constructor, so the request is queued on every run.
        if (this.syncEnabled) {
            communicationManager.getClass();
            AppLocalStore appLocalStore = AppLocalStore.getInstance();
            DataPacket packet = appLocalStore.prepareSynchronizeRequest();
            communicationManager.getProcessor().enqueue(new RequestContainer(0, packet, null, new SynchronizeResponseHandler(appLocalStore)));
            return;
        }
    }
}
