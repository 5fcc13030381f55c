/*
 * Implements DispatchClient with an empty body for every request stage; a subclass overrides only
 * the stages it cares about.
 */
package pl.welrira.roger.utils;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;

/**
 * {@link DispatchClient} that ignores every stage of a request, for requests whose outcome only the response
 * handler needs.
 */
public class DispatchAdapter implements DispatchClient {
    /**
     * Called with the response packet, whereas the other three callbacks receive the request.
     */
    @Override
    public void onRequestCompleted(DataPacket resp) {
    }

    @Override
    public void onRequestError(DataPacket req) {
    }

    @Override
    public void onRequestDispatched(DataPacket req) {
    }

    @Override
    public void onRequestCanceled(DataPacket req) {
    }
}
