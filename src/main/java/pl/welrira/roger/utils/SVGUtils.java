/*
 * Reads SVG files from the app's assets with AndroidSVG and turns them into drawables or bitmaps
 * of a set height. It also converts dp to pixels and fills in the day/night part of asset paths.
 * getDrawableFromSVG logs and returns null when it fails, while getBitmap throws the IOException
 * or SVGParseException to the caller.
 */
package pl.welrira.roger.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RogerApplication;

/**
 * Loads the app's SVG images from the assets (paths such as "svg/night/tick.svg") and draws them.
 */
public final class SVGUtils {

    private SVGUtils() {
    }

    /**
     * Converts density-independent pixels to whole screen pixels.
     */
    public static int convertDpToPixel(float dp, Context context) {
        // Rounds to the nearest pixel, so 1.5 px becomes 2.
        return Math.round(UnitsUtils.convertDpToPixel(dp, context));
    }

    /**
     * The asset path that a string resource gives with a "%s" in place of the mode folder, filled with "night" or
     * "day".
     */
    public static String getSVGResourcePath(Context context, int pathRes, boolean nightMode) {
        // For example, a resource string "svg/%s/tick.svg" with nightMode true gives
        // "svg/night/tick.svg".
        return String.format(context.getString(pathRes), nightMode ? "night" : "day");
    }

    /**
     * A drawable of the SVG at the asset path, at the image's own size; null if it can't be read.
     */
    public static Drawable getDrawableFromSVG(String assetPath) {
        SVG svg = load(assetPath);
        // The picture is recorded once at this point; later changes to the SVG do not affect it.
        return svg == null ? null : new PictureDrawable(svg.renderToPicture());
    }

    /**
     * A bitmap of the SVG at the asset path, the given number of pixels high, as wide as the image's aspect ratio
     * makes it.
     */
    public static Bitmap getBitmap(String assetPath, float height) throws IOException, SVGParseException {
        SVG svg = SVG.getFromAsset(RogerApplication.getInstance().getAssets(), assetPath);
        // The aspect ratio is taken from the viewBox, then from the document width and height, and
        // is 1 when neither can be used.
        float ratio = 1f;
        RectF viewBox = svg.getDocumentViewBox();
        if (viewBox != null && viewBox.height() > 0) {
            // For a viewBox 200 wide and 100 high with height 48, ratio = 2 and the bitmap is
            // 96×48.
            ratio = viewBox.width() / viewBox.height();
        } else if (svg.getDocumentWidth() > 0 && svg.getDocumentHeight() > 0) {
            ratio = svg.getDocumentWidth() / svg.getDocumentHeight();
        }
        // Both sides are at least 1 because Bitmap.createBitmap rejects zero sizes.
        int bitmapHeight = Math.max(1, Math.round(height));
        int bitmapWidth = Math.max(1, Math.round(height * ratio));
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // The viewport covers the whole bitmap, so the image fills it.
        svg.renderToCanvas(new Canvas(bitmap), new RectF(0, 0, bitmapWidth, bitmapHeight));
        return bitmap;
    }

    /**
     * Used by getDrawableFromSVG, where an unreadable file gives null instead of an exception.
     */
    private static SVG load(String assetPath) {
        try {
            return SVG.getFromAsset(RogerApplication.getInstance().getAssets(), assetPath);
        } catch (IOException | SVGParseException e) {
            L.w(SVGUtils.class.getName(), e, "Can't read SVG %s", assetPath);
            return null;
        }
    }
}
