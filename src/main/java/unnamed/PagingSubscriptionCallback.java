/*
 * Adapts platform MediaBrowser subscription callbacks to the MediaBrowserCompat callback held by
 * the wrapper, which is cast to CallbackHolder. When children load and paging state is reachable
 * through the compat callback's reference, the converted list is delivered once per registered
 * entry and sliced by that entry's page options. Without that state the whole list is delivered
 * once. onError routes to an ItemCallback or a SubscriptionCallback according to the holder type.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PagingSubscriptionCallback extends MediaBrowser.SubscriptionCallback {

    public final CallbackWrapper wrapper;

    public PagingSubscriptionCallback(CallbackWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onChildrenLoaded(String parentId, List children) {
        MediaBrowserCompat.SubscriptionCallback callback = (MediaBrowserCompat.SubscriptionCallback) ((CallbackHolder) this.wrapper).callback;
        Reference subscriptionRef = callback.c;
        // The reference may be absent or already cleared; either way the state is null and the
        // unpaged branch runs.
        PagingState state = subscriptionRef == null ? null : (PagingState)subscriptionRef.get();
        if (state == null) {
            callback.onChildrenLoaded(parentId, MediaBrowserCompat.MediaItem.fromMediaItemList(children));
        } else {
            List items = MediaBrowserCompat.MediaItem.fromMediaItemList(children);
            ArrayList callbacks = state.callbacks;
            ArrayList optionsList = state.optionsList;

            // callbacks and optionsList are read as parallel lists: the loop runs over callbacks
            // but indexes optionsList, so optionsList needs at least as many entries.
            for(int i = 0; i < callbacks.size(); ++i) {
                Bundle options = (Bundle)optionsList.get(i);
                // An entry registered without options receives the full list through the overload
                // that takes no options.
                if (options == null) {
                    callback.onChildrenLoaded(parentId, items);
                } else {
                    List pageItems;
                    if (items == null) {
                        pageItems = null;
                    } else {
                        int page = options.getInt("android.media.browse.extra.PAGE", -1);
                        int pageSize = options.getInt("android.media.browse.extra.PAGE_SIZE", -1);
                        // Neither paging extra present means the full list, still passed together
                        // with its options.
                        if (page == -1 && pageSize == -1) {
                            pageItems = items;
                        } else {
                            // Example: page 2, size 10 with 25 items gives fromIndex 20 and
                            // toIndex 30, which is clamped to 25, so the last 5 items are
                            // delivered. Page 3 gives fromIndex 30, which is not below 25, so an
                            // empty list is delivered.
                            int fromIndex = pageSize * page;
                            int toIndex = fromIndex + pageSize;
                            // A negative page or a size below 1 (when either extra is set) also
                            // yields an empty list rather than an error.
                            if (page >= 0 && pageSize >= 1 && fromIndex < items.size()) {
                                if (toIndex > items.size()) {
                                    toIndex = items.size();
                                }

                                // subList is a view backed by items, so every entry shares the
                                // same converted list.
                                pageItems = items.subList(fromIndex, toIndex);
                            } else {
                                pageItems = Collections.emptyList();
                            }
                        }
                    }

                    callback.onChildrenLoaded(parentId, pageItems, options);
                }
            }

        }
    }

    @Override
    public final void onError(String errorCode) {
        CallbackHolder holder = (CallbackHolder) this.wrapper;
        // Type 1 marks an item lookup; every other type is treated as a subscription.
        switch(holder.type) {
            case 1:
                ((MediaBrowserCompat.ItemCallback) holder.callback).onError(errorCode);
                break;
            default:
                ((MediaBrowserCompat.SubscriptionCallback) holder.callback).onError(errorCode);
                break;
        }

    }
}
