/*
 * Forwards load-item requests to the wrapped MediaBrowserServiceCompat, which it keeps as its own
 * field and also hands to the base class. onLoadItem wraps the item id and the caller's sender in
 * a ResultWrapper before forwarding.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media.MediaBrowserServiceCompatApi23;

public abstract class BrowserServiceProxy extends BrowserServiceBase implements
        MediaBrowserServiceCompatApi23.ServiceCompatProxy {
    public final MediaBrowserServiceCompat serviceCompat;

    public BrowserServiceProxy(MediaBrowserServiceCompat serviceCompat) {
        super(serviceCompat);
        this.serviceCompat = serviceCompat;
    }

    @Override
    public final void onLoadItem(String str, MediaResultSender mediaResultSender) {
        this.serviceCompat.onLoadItem(str, new ResultWrapper(str, mediaResultSender, 1));
    }
}
