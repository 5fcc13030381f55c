/*
 * Hands a CBSynchronizeResponse to AppLocalStore for processing and logs failures instead of
 * propagating them. Error responses and the storage exceptions thrown by the store are written as
 * warnings; any other packet type is ignored.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DefaultResponseHandler;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBSynchronizeResponse;

import java.io.IOException;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.model.stores.MediaNotMountedException;

public class SynchronizeResponseHandler extends DefaultResponseHandler {

    public final AppLocalStore appLocalStore;

    public SynchronizeResponseHandler(AppLocalStore appLocalStore) {
        this.appLocalStore = appLocalStore;
    }

    @Override
    public void onResponseReceived(DataPacket response) {
        // An error reply is logged with its code and localized message, and nothing else is done
        // with it.
        if (response instanceof ErrorResponse) {
            ErrorResponse error = (ErrorResponse)response;
            L.w(SynchronizeResponseHandler.class.getName(), "Error: " + error.getErrorCode() + " " + error.getLocalizedMessage());
        } else if (response instanceof CBSynchronizeResponse) {
            // MediaNotMountedException and IOException are caught and logged, so the caller gets
            // no sign that synchronization did not complete.
            try {
                appLocalStore.onSynchronizeResponseReceived((CBSynchronizeResponse) response);
            } catch (MediaNotMountedException e) {
                L.w(SynchronizeResponseHandler.class.getName(), e);
            } catch (IOException e) {
                L.w(SynchronizeResponseHandler.class.getName(), e);
            }
        }
    }
}
