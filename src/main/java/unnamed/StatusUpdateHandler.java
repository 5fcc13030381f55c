/*
 * Handler that drives a repeating status-check loop on its looper. Message 1 builds a status check
 * packet from the controller's local store, queues it on the communication service and reschedules
 * itself after the current delay. The controller is held weakly, so once it has been collected the
 * loop sends message 2, which cancels any pending message 1. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.RequestContainer;

import java.lang.ref.WeakReference;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.handlers.StatusUpdateResponseHandler;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.net.StatusUpdateController;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.utils.DispatchAdapter;

public final class StatusUpdateHandler extends Handler {
   /**
    * Milliseconds between checks, 5000 by default; it is read at each reschedule, so a change
    * applies from the next tick.
    */
   public long delay = 5000L;
   public final WeakReference controllerRef;

   public StatusUpdateHandler(Looper looper, StatusUpdateController controller) {
      super(looper);
      this.controllerRef = new WeakReference<>(controller);
   }

   @Override
   public final void handleMessage(Message message) {
      super.handleMessage(message);
      switch (message.what) {
      case 1:
         L.d("pl.welrira.roger.net.StatusUpdateController", "Sending status updates...");
         StatusUpdateController controller = (StatusUpdateController) this.controllerRef.get();
         if (controller != null) {
            AppLocalStore localStore = controller.localStore;
            DataPacket packet = localStore.prepareStatusCheckRequest();
            CommunicationService.enqueue(new RequestContainer(0, packet, new DispatchAdapter(), new StatusUpdateResponseHandler(localStore)));
            // Pending ticks are cleared before rescheduling, so extra sends of message 1 cannot
            // start parallel loops, and at most one tick stays queued.
            this.removeMessages(1);
            this.sendEmptyMessageDelayed(1, this.delay);
            return;
         }

         // The controller is gone, so stop the update loop
         this.removeMessages(1);
         this.sendEmptyMessage(2);
         return;
      case 2:
         L.d("pl.welrira.roger.net.StatusUpdateController", "Stop sending status updates.");
         this.removeMessages(1);
         return;
      default:
         return;
      }
   }
}
