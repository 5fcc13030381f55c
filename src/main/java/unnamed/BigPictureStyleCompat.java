/*
 * Wraps BigPictureStyle.bigLargeIcon(Icon), which needs API 23, in its own method so callers can
 * reach it behind a version check.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

import androidx.annotation.RequiresApi;

public abstract class BigPictureStyleCompat {
    @RequiresApi(23)
    public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigLargeIcon(icon);
    }
}
