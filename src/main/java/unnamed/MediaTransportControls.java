/*
 * Implements the prepare family of transport controls by passing each call and its arguments
 * unchanged to the matching static MediaControllerCompatApi24.TransportControls method, always on
 * the controlsObject inherited from the base class. No state of its own is kept, and the protected
 * constructor hands null to the base.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompatApi24;

public final class MediaTransportControls extends TransportControlsBase {
    @Override
    public final void prepare() {
        MediaControllerCompatApi24.TransportControls.prepare(this.controlsObject);
    }

    @Override
    public final void prepareFromMediaId(String str, Bundle bundle) {
        MediaControllerCompatApi24.TransportControls.prepareFromMediaId(this.controlsObject, str, bundle);
    }

    @Override
    public final void prepareFromSearch(String str, Bundle bundle) {
        MediaControllerCompatApi24.TransportControls.prepareFromSearch(this.controlsObject, str, bundle);
    }

    @Override
    public final void prepareFromUri(Uri uri, Bundle bundle) {
        MediaControllerCompatApi24.TransportControls.prepareFromUri(this.controlsObject, uri, bundle);
    }

    protected MediaTransportControls() {
        super(null);
    }
}
