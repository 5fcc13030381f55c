/*
 * Draws icon bitmaps scaled to fit the whole canvas, keeping their aspect ratio and centering
 * them, while the inherited render still decodes and caches each image and then calls this
 * override.
 */
package pl.welrira.roger.ui.views.sonar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welrira.model.poi.CompressedImageLayer;

import java.util.Map;

public class FullBitmapIconRenderer extends BitmapIconRenderer {

	/**
	 * Constructor initializes {@link BitmapIconRenderer#bitmapCache} with a new cache map sized by the given value.
	 * 
	 * @param initialSize
	 */
	public FullBitmapIconRenderer(final int initialSize) {
		super(initialSize);
	}
	
	/**
	 * Constructor which takes {@link BitmapIconRenderer#bitmapCache} as a parameter.
	 * 
	 * @param bitmapCache
	 */
	public FullBitmapIconRenderer(final Map<CompressedImageLayer, Bitmap> bitmapCache) {
        super(bitmapCache);
	}
	
	/**
	 * Falls back to a cache sized 16.
	 */
	public FullBitmapIconRenderer() {
        this(16);
	}
	
	@Override
	public void renderBitmap(Bitmap bitmap, CompressedImageLayer img, float x, float y, float screenScale) {
		final Paint p = this.paint;
		final Canvas c = this.canvas;
		
		// A null bitmap or canvas draws nothing, and nothing is logged.
		if (bitmap != null && c != null) {
			float xScale = (float)c.getWidth() / (float)bitmap.getWidth();
	        float yScale = (float)c.getHeight() / (float)bitmap.getHeight();
	        // The smaller ratio makes the whole bitmap fit: a 200x100 bitmap on a 400x400 canvas
	        // gives ratios 2 and 4, so 2 is used and yMargin is (400 - 200) / 2 = 100.
	        float minScale = Math.min(xScale, yScale);
	        
	        float xMargin = (c.getWidth() - bitmap.getWidth() * minScale) / 2.0f;
	        float yMargin = (c.getHeight() - bitmap.getHeight() * minScale) / 2.0f;
	        
			int save = c.save();
			
			c.scale(minScale, minScale, x, y);
			// The margins are divided by the scale because the canvas is already scaled; since
			// scaling pivots at x, y, passing 0 for both lands the image exactly centered.
			c.drawBitmap(bitmap, xMargin / minScale, yMargin / minScale, p);
			c.restoreToCount(save);
		}
	}
}
