/*
 * Subscribes and unsubscribes media-browser callbacks for a parent id by one of two paths. When g
 * is null or f is below 2, calls go straight to b with the callback's a object. Otherwise, each
 * parent id keeps a PagingState in map e that holds parallel lists of option bundles and
 * callbacks, and subscriptions go through g.addSubscription and g.removeSubscription with the
 * callback's b token and h. unsubscribe removes the PagingState from e once no callbacks remain,
 * or after a call with a null callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class MediaBrowserImpl extends android.support.v4.media.a
{
    public final void subscribe(final String s, final Bundle bundle, final MediaBrowserCompat.SubscriptionCallback mediaBrowserCompat$SubscriptionCallback) {
        if (this.g == null || this.f < 2) {
            if (bundle == null) {
                // With no bundle, the overload without options is used, so a null bundle is never
                // passed to b.
                this.b.subscribe(s, mediaBrowserCompat$SubscriptionCallback.a);
            }
            else {
                this.b.subscribe(s, bundle, mediaBrowserCompat$SubscriptionCallback.a);
            }
            return;
        }
        PagingState value;
        // The PagingState is created on the first subscription to a parent id and reused for every
        // later one.
        if ((value = (PagingState)this.e.get(s)) == null) {
            value = new PagingState();
            this.e.put(s, value);
        }
        // The callback holds its PagingState only through a weak reference, so the callback does
        // not keep that state alive.
        mediaBrowserCompat$SubscriptionCallback.c = new WeakReference<>(value);
        Bundle bundle2;
        if (bundle == null) {
            bundle2 = null;
        }
        else {
            // The options are copied into a new Bundle, so later changes to the caller's bundle do
            // not alter what is stored and sent.
            bundle2 = new Bundle(bundle);
        }
        value.putCallback(bundle2, mediaBrowserCompat$SubscriptionCallback);
        if (this.g == null) {
            this.b.subscribe(s, mediaBrowserCompat$SubscriptionCallback.a);
        }
        else {
            try {
                this.g.addSubscription(s, mediaBrowserCompat$SubscriptionCallback.b, bundle2, h);
            }
            catch (RemoteException ex) {
                // A RemoteException is only logged, and the callback stays recorded in the
                // PagingState even though the remote add failed.
                Log.i("MediaBrowserCompat", "Remote error subscribing media item: " + s);
            }
        }
    }
    
    public final void unsubscribe(final String s, final MediaBrowserCompat.SubscriptionCallback mediaBrowserCompat$SubscriptionCallback) {
        if (this.g == null || this.f < 2) {
            if (mediaBrowserCompat$SubscriptionCallback == null) {
                this.b.unsubscribe(s);
            }
            else {
                this.b.unsubscribe(s, mediaBrowserCompat$SubscriptionCallback.a);
            }
            return;
        }
        final PagingState pagingState = (PagingState)this.e.get(s);
        // An unknown parent id on this path is a no-op.
        if (pagingState == null) {
            return;
        }
        final ArrayList options = pagingState.optionsList;
        final ArrayList callbacks = pagingState.callbacks;
        if (this.g == null) {
            if (mediaBrowserCompat$SubscriptionCallback == null) {
                this.b.unsubscribe(s);
            }
            else {
                int i = callbacks.size();
                while (--i >= 0) {
                    if (callbacks.get(i) == mediaBrowserCompat$SubscriptionCallback) {
                        callbacks.remove(i);
                        options.remove(i);
                    }
                }
                if (callbacks.size() == 0) {
                    this.b.unsubscribe(s);
                }
            }
        }
        else {
            try {
                if (mediaBrowserCompat$SubscriptionCallback == null) {
                    // A null callback removes every subscription for the parent id, passing null
                    // in place of a token.
                    this.g.removeSubscription(s, null, h);
                }
                else {
                    // The walk runs backwards so that removing index i does not shift entries
                    // still to be visited. Options are removed at the same index, which keeps the
                    // two lists aligned.
                    int i = callbacks.size();
                    while (--i >= 0) {
                        if (callbacks.get(i) == mediaBrowserCompat$SubscriptionCallback) {
                            this.g.removeSubscription(s, mediaBrowserCompat$SubscriptionCallback.b, h);
                            callbacks.remove(i);
                            options.remove(i);
                        }
                    }
                }
            }
            catch (RemoteException ex) {
                // If a remote call throws partway through, the callbacks not yet reached stay in
                // the lists.
                Log.d("MediaBrowserCompat", "removeSubscription failed with RemoteException parentId=" + s);
            }
        }
        // The entry is dropped when no callbacks are left, or whenever the callback is null, even
        // if the lists still hold items after a failed remote call.
        if (callbacks.isEmpty() || mediaBrowserCompat$SubscriptionCallback == null) {
            this.e.remove(s);
        }
    }
}
