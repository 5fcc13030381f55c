/*
 * Draws speed limit bitmaps scaled around the given point, using the parent's decoding and cache.
 */
package pl.welrira.roger.ui.views.sonar;

import android.graphics.Bitmap;

import com.welrira.model.poi.CompressedImageLayer;

import java.util.Map;

public class SpeedLimitRenderer extends BitmapIconRenderer {

    protected SpeedLimitRenderer() {
        super(0);
    }

    protected SpeedLimitRenderer(Map<CompressedImageLayer, Bitmap> bitmapCache) {
        super(bitmapCache);
    }

    @Override
    public void renderBitmap(Bitmap bitmap, CompressedImageLayer img, float x, float y, float screenScale) {
        // Has no null guard; render returns early on a null canvas.
        int save = this.canvas.save();

        // Scaling pivots at x, y, so the top-left corner stays at x, y while the size changes by
        // screenScale.
        canvas.scale(screenScale, screenScale, x, y);
        canvas.drawBitmap(bitmap, x, y, getPaint());
        canvas.restoreToCount(save);
    }

}
