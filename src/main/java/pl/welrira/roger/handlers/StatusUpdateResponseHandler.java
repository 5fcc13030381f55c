/*
 * Feeds status-check replies into AppLocalStore. An error is only logged as a warning, with its
 * code and localized message. A CBStatusCheckResponse passes warnings, ads, system stats and the
 * day flag, while a plain StatusCheckResponse passes only stats and the day flag, with null for
 * warnings and ads.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DefaultResponseHandler;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.StatusCheckResponse;
import com.welrira.net.protocol.response.cb.CBStatusCheckResponse;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.model.stores.AppLocalStore;

public class StatusUpdateResponseHandler extends DefaultResponseHandler {
    public final AppLocalStore appLocalStore;

    public StatusUpdateResponseHandler(AppLocalStore appLocalStore) {
        super();
        this.appLocalStore = appLocalStore;
    }

    @Override
    public void onResponseReceived(DataPacket response) {
        // The CBStatusCheckResponse branch is tested before StatusCheckResponse, so a packet
        // matching both types takes the fuller branch.
        if (response instanceof ErrorResponse) {
            ErrorResponse error = (ErrorResponse)response;
            L.w(StatusUpdateResponseHandler.class.getName(), "Error: " + error.getErrorCode() + " " + error.getLocalizedMessage());
        } else if (response instanceof CBStatusCheckResponse) {
            CBStatusCheckResponse cbResponse = (CBStatusCheckResponse) response;
            appLocalStore.onStatusCheckReceived(cbResponse.getWarnings(), cbResponse.getAds(), cbResponse.getSystemStats(), cbResponse.getIsDay());
        } else if (response instanceof StatusCheckResponse) {
            StatusCheckResponse plainResponse = (StatusCheckResponse) response;
            // The store receives null for warnings and ads here, so onStatusCheckReceived has to
            // accept those nulls.
            appLocalStore.onStatusCheckReceived(null, null, plainResponse.getSystemStats(), plainResponse.getIsDay());
        }
    }
}
