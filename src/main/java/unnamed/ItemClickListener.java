/*
 * One class serves two unrelated interfaces. index picks the behaviour for the response callback
 * only, while filterRequest ignores both index and target.
 */
package unnamed;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.RequestFilter;
import com.welrira.net.protocol.response.cb.CBStoreGcmResponse;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.handlers.GcmStoreResponseHandler;

/**
 * Listeners chosen by index: 16, the server's answer to the push token that GcmRegistrationService
 * (target) sent, which is logged; 28, the request filter of CommunicationManager (target), which hands every
 * request on (nothing in the code shows one that it holds back).
 */
public final class ItemClickListener implements GcmStoreResponseHandler.ResponseListener, RequestFilter {
    public final Object target;
    public final int index;

    public ItemClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onResponseReceived(CBStoreGcmResponse response) {
        switch (index) {
            case 16:
                // Index 16 logs under the target's class name as its tag; every other index
                // ignores the response.
                L.d(target.getClass().getName(), "GCM token stored on the server");
                break;
        }
    }

    @Override
    public boolean filterRequest(RequestContainer container) {
        // Every request passes the filter.
        return true;
    }
}
