/*
 * Runs as a task that removes a binder's entry from the media browser service's map, which is
 * keyed by binder, and unlinks the removed entry from death notifications.
 */
package unnamed;

import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;

public final class DeathRecipientRemover implements Runnable {

    public final int kind;
    public final FragmentListener owner;
    public final FragmentListener binderHolder;

    public DeathRecipientRemover(final FragmentListener owner,
                                 final FragmentListener binderHolder, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.binderHolder = binderHolder;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Kind 0 unlinks through the binder taken from the removed entry's callbacks, while
            // every other kind unlinks through the binder that served as the map key. In both
            // branches a missing entry leaves nothing to unlink.
            case 0: {
                final IBinder binder = this.binderHolder.getBinder();
                // remove both drops the entry and returns it, so the lookup and the removal happen
                // in one step.
                final CacheOwner cacheOwner = (CacheOwner) ((MediaBrowserServiceCompat) this.owner.service).b.remove(binder);
                if (cacheOwner != null) {
                    cacheOwner.callbacks.getBinder().unlinkToDeath(cacheOwner, 0);
                    return;
                }
                break;
            }
            default: {
                final IBinder binder2 = this.binderHolder.getBinder();
                final CacheOwner cacheOwner2 = (CacheOwner) ((MediaBrowserServiceCompat) this.owner.service).b.remove(binder2);
                if (cacheOwner2 != null) {
                    binder2.unlinkToDeath(cacheOwner2, 0);
                }
            }
        }
    }

}
