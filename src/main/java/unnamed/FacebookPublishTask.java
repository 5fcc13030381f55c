/*
 * Runnable whose id selects an action on the host's StatsPointFragment. Id 1 calls
 * updateProgressVisibility with false and queues a Facebook publish request. Id 0 and every other
 * id call updateProgressVisibility with true and do nothing else.
 */
package unnamed;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.request.cb.CBPublishOnFacebookRequest;

import pl.welrira.roger.handlers.FacebookPublishResponseHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.fragments.StatsPointFragment;

public final class FacebookPublishTask implements Runnable
{
    /**
     * The listener whose fragment field run reads for the progress call and, for id 1, for the
     * publish listener.
     */
    public final FacebookShareListener host;
    /**
     * Only 1 is handled apart from the rest; any other value behaves like 0.
     */
    public final int id;
    
    public FacebookPublishTask(final FacebookShareListener host, final int id) {
        this.id = id;
        this.host = host;
    }
    
    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                StatsPointFragment.updateProgressVisibility(this.host.fragment, true);
                return;
            }
            case 1: {
                final StatsPointFragment fragment = this.host.fragment;
                StatsPointFragment.updateProgressVisibility(fragment, false);
                final FacebookPublishResponseHandler facebookPublishResponseHandler = new FacebookPublishResponseHandler();
                // The listener is attached before the request is enqueued, so the handler already
                // has it when a response comes back.
                facebookPublishResponseHandler.setResponseListener(fragment.publishListener);
                // The same handler object fills two slots of the RequestContainer, so one object
                // takes both roles the container asks for.
                CommunicationService.enqueue(new RequestContainer(1, new CBPublishOnFacebookRequest(1), facebookPublishResponseHandler, facebookPublishResponseHandler));
                return;
            }
            default: {
                StatsPointFragment.updateProgressVisibility(this.host.fragment, true);
                return;
            }
        }
    }
}
