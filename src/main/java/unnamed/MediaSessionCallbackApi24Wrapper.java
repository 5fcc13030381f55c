/*
 * Extends the API 21 callback wrapper with the four prepare callbacks. Each one passes its
 * arguments unchanged to the same MediaSessionCompat.Callback that the superclass receives. This
 * class also keeps that callback in its own field, so the forwarding methods reach it directly.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.MediaSessionCompatApi24;

public final class MediaSessionCallbackApi24Wrapper extends MediaSessionCallbackApi21Wrapper implements MediaSessionCompatApi24.Callback {
    public final MediaSessionCompat.Callback callback;

    public MediaSessionCallbackApi24Wrapper(MediaSessionCompat.Callback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public void onPrepare() {
        callback.onPrepare();
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle extras) {
        callback.onPrepareFromMediaId(mediaId, extras);
    }

    @Override
    public void onPrepareFromSearch(String query, Bundle extras) {
        callback.onPrepareFromSearch(query, extras);
    }

    @Override
    public void onPrepareFromUri(Uri uri, Bundle extras) {
        callback.onPrepareFromUri(uri, extras);
    }
}
