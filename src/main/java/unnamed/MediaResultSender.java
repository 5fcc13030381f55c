/*
 * Converts a result object into MediaBrowser.MediaItem data and hands it to the wrapped
 * MediaBrowserService.Result. A List is treated as a list of Parcels, a single Parcel as one item,
 * and anything else, including null, yields a null result. Each Parcel is recycled once it has
 * been read, so callers must not reuse it.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MediaResultSender {
    public final MediaBrowserService.Result result;

    public MediaResultSender(MediaBrowserService.Result result) {
        this.result = result;
    }

    public final void sendItems(Object object) {
        // A null argument fails this test and the Parcel test below, so it ends in
        // sendResult(null).
        if (object instanceof List) {
            List objects = (List) object;
            List list = null;
            if (objects != null) {
                list = new ArrayList();
                Iterator<Parcel> iterator = objects.iterator();
                while (iterator.hasNext()) {
                    // read each parcel back as a MediaItem
                    Parcel parcel = iterator.next();
                    // Reading starts at the current data position, so it is rewound to 0 before
                    // the item is unmarshalled.
                    parcel.setDataPosition(0);
                    list.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                    parcel.recycle();
                }
            }
            this.result.sendResult(list);
            return;
        }
        if (object instanceof Parcel) {
            Parcel parcel = (Parcel) object;
            parcel.setDataPosition(0);
            this.result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
            return;
        }
        this.result.sendResult(null);
    }
}
