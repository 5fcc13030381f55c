/*
 * Subscription callback that passes loaded children and errors on to the subscription callback of
 * the holder given at construction. It first prepares the bundle's class loader, and it converts
 * raw children to MediaBrowserCompat items.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

public final class MediaBrowserSubscriptionStub extends PagingSubscriptionCallback {
    public MediaBrowserSubscriptionStub(MediaBrowserCallbackHolder callbackHolder) {
        super(callbackHolder);
    }

    @Override
    public final void onChildrenLoaded(String str, List list, Bundle bundle) {
        // Sets the class loader on the bundle first, so that its parcelable extras can be read
        // later.
        MediaSessionCompat.ensureClassLoader(bundle);
        ((MediaBrowserCallbackHolder) callback).subscriptionCallback.onChildrenLoaded(str, MediaBrowserCompat.MediaItem.fromMediaItemList(list), bundle);
    }

    @Override
    public final void onError(String str, Bundle bundle) {
        // The error path prepares the bundle in the same way before forwarding it unchanged.
        MediaSessionCompat.ensureClassLoader(bundle);
        ((MediaBrowserCallbackHolder) callback).subscriptionCallback.onError(str, bundle);
    }
}
