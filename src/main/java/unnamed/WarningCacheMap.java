/*
 * Fixes CacheMap's two sizes so every renderer builds the same cache, keyed by compressed image
 * layer.
 */
package unnamed;

import android.graphics.Bitmap;

import com.welrira.model.poi.CompressedImageLayer;

/**
 * The warning icons' bitmaps shared by the warning renderers: up to 64.
 */
public final class WarningCacheMap extends CacheMap<CompressedImageLayer, Bitmap> {

    public WarningCacheMap() {
        super(16, 64);
    }
}
