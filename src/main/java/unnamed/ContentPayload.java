/*
 * Exposes a content payload's clip, extras, flags, source and URI, and converts it to the platform
 * ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public interface ContentPayload {
    Uri getContentUri();

    ClipData getClip();

    Bundle getExtras();

    int getFlags();

    int getSource();

    ContentInfo toContentInfo();
}
