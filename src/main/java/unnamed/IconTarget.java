/*
 * Picasso delivers into this target. Only a successful load writes bitmap, so a failure or a new
 * load keeps the previous bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Receives an ad's icon from Picasso and keeps it: bitmap stays null until the icon is loaded, and after a failed load.
 */
public final class IconTarget implements Target {
    /**
     * Volatile, so a thread other than the delivering one sees the loaded bitmap.
     */
    public volatile Bitmap bitmap;

    @Override
    public void onBitmapLoaded(Bitmap loaded, Picasso.LoadedFrom from) {
        bitmap = loaded;
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
