package pl.welrira.roger.ui.views.sonar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welrira.model.poi.CompressedImageLayer;

import java.util.Map;

import pl.tellezo.android.utils.logger.L;

import unnamed.CacheMap;
import unnamed.IconRenderer;

/**
 * Draws compressed image layers onto a canvas the caller sets, decoding each layer once and
 * keeping the bitmap in the cache map for later calls.
 */
public class BitmapIconRenderer extends IconRenderer {
    protected Paint paint = null;
    public final Map<CompressedImageLayer, Bitmap> bitmapCache;

    /**
     * Constructor initializes {@link BitmapIconRenderer#bitmapCache} with a new cache map sized by the given value.
     *
     * @param initialCapacity
     */
    public BitmapIconRenderer(final int initialCapacity) {
        this(new CacheMap(initialCapacity, initialCapacity));
    }

    /**
     * Constructor which takes {@link BitmapIconRenderer#bitmapCache} as a parameter.
     *
     * @param bitmapCache
     */
    public BitmapIconRenderer(final Map<CompressedImageLayer, Bitmap> bitmapCache) {
        this.paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.bitmapCache = bitmapCache;
    }

    public Canvas getCanvas() {
        return this.canvas;
    }

    public Paint getPaint() {
        return this.paint;
    }

    public void releaseCanvas() {
        canvas = null;
    }

    @Override
    public void render(CompressedImageLayer img, float x, float y, float screenScale) {
        // Without a canvas there is nothing to draw on, so the bitmap is not even decoded or
        // cached.
        if (canvas == null) {
            return;
        }

        final Map<CompressedImageLayer, Bitmap> bc = this.bitmapCache;
        Bitmap bmp = bc.get(img);

        // A missing entry and a stored null both lead here, so a layer whose bytes do not decode
        // is decoded again on every call.
        if (bmp == null) {
            byte[] imgData = img.getRawDataArray();
            bmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
            bc.put(img, bmp);
        }

        renderBitmap(bmp, img, x, y, screenScale);
    }

    /**
     * Invoked for rendering bitmap image.
     *
     * @param bitmap      {@link android.graphics.Bitmap} image to render.
     * @param img         {@link CompressedImageLayer} image to render. Considered for backward compatibility with {@link IconRenderer}.
     * @param x           x coordinate.
     * @param y           y coordinate.
     * @param screenScale image scale.
     */
    public void renderBitmap(Bitmap bitmap, CompressedImageLayer img, float x, float y, float screenScale) {
        Paint p = this.paint;
        Canvas c = this.canvas;

        if (bitmap == null || c == null) {
            L.w("pl.welrira.roger.ui.views.sonar.BitmapIconRenderer",
                    "Trying to draw bitmap (or canvas) which is equal to null.");
        } else {
            // Scaling is done about (x, y), so the bitmap's top-left corner stays at (x, y) while
            // it grows or shrinks; restoring to the saved count undoes the scale for later draws.
            int save = c.save();

            c.scale(screenScale, screenScale, x, y);
            c.drawBitmap(bitmap, x, y, p);
            c.restoreToCount(save);
        }
    }

    public void setCanvas(Canvas c) {
        this.canvas = c;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
