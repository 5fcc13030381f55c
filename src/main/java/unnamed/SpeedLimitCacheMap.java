/*
 * Keys bitmaps by their compressed image layer, so each sign image is held once and reused across
 * renderers.
 */
package unnamed;

import android.graphics.Bitmap;

import com.welrira.model.poi.CompressedImageLayer;

/**
 * The speed limit signs' bitmaps shared by the speed limit renderers: up to 32.
 */
public final class SpeedLimitCacheMap extends CacheMap<CompressedImageLayer, Bitmap> {

    public SpeedLimitCacheMap() {
        super(16, 32);
    }
}
