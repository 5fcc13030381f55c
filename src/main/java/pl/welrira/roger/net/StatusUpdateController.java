/*
 * Runs status-update messages on a dedicated background thread. The controller builds a looper
 * thread and a handler bound to it, and posts send and stop messages to that handler.
 */
package pl.welrira.roger.net;

import android.os.HandlerThread;
import android.os.Looper;

import pl.welrira.roger.model.stores.AppLocalStore;

import unnamed.StatusUpdateHandler;

public class StatusUpdateController {
    private static final int MSG_SEND = 1;
    private static final int MSG_STOP = 2;

    public final AppLocalStore localStore;
    public final StatusUpdateHandler handler;

    public StatusUpdateController(AppLocalStore localStore) {
        this.localStore = localStore;

        HandlerThread handlerThread = new HandlerThread(StatusUpdateController.class.getName());
        // The thread must be started before getLooper(), which waits for the looper to be ready
        // and returns null if the thread is not running.
        handlerThread.start();

        Looper looper = handlerThread.getLooper();
        handler = new StatusUpdateHandler(looper, this);
    }

    public void setUpdateDelay(long millis) {
        // The delay is written straight into the handler from the caller's thread.
        handler.delay = millis;
    }

    public void startSending() {
        handler.sendEmptyMessage(MSG_SEND);
    }

    public void stopSending() {
        // Pending send messages are removed before the stop is queued, so no queued send runs
        // after a stop.
        handler.removeMessages(MSG_SEND);
        handler.sendEmptyMessage(MSG_STOP);
    }

}
