package pl.welrira.roger.ui.views.sonar;

import android.graphics.Bitmap;

import com.welrira.model.poi.CompressedImageLayer;

import java.util.Collections;
import java.util.Map;

import unnamed.SpeedLimitCacheMap;
import unnamed.WarningCacheMap;

public final class IconRendererFactory {

	/**
	 * These caches are shared by every renderer the factory makes and are synchronized so they can
	 * be used from more than one thread.
	 */
	public static final Map<CompressedImageLayer, Bitmap> warningCache = Collections.synchronizedMap(new WarningCacheMap());
	public static final Map<CompressedImageLayer, Bitmap> speedLimitCache = Collections.synchronizedMap(new SpeedLimitCacheMap());
	
	/**
	 * @return {@link BitmapIconRenderer} for rendering warning icons.
	 */
	public static BitmapIconRenderer createWarningRenderer() {
		return new BitmapIconRenderer(warningCache);
	}
	
	/**
	 * @return {@link FullBitmapIconRenderer} for rendering bitmap which takes whole image size/space.
	 */
	public static FullBitmapIconRenderer createFullWarningRenderer() {
		return new FullBitmapIconRenderer(warningCache);
	}

    /**
     * @return {@link BitmapIconRenderer} for rendering images for notifications.
     */
    public static BitmapIconRenderer createNotificationRenderer() {
        // Notification renderers each get their own cache of capacity 8 and share nothing.
        return new BitmapIconRenderer(8);
    }

    /**
     * @return {@link SpeedLimitRenderer} for rendering speed limit icons.
     */
	public static SpeedLimitRenderer createSpeedLimitRenderer() {
		return new SpeedLimitRenderer(speedLimitCache);
	}
}
