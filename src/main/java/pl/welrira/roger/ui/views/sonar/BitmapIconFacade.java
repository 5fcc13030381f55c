/*
 * Draws an icon from a named, locally stored icon store into a bitmap. draw() looks up the store
 * data, finds the icon's index, picks the day or night variant, and scales it so the longer side
 * of the image fits the shorter side of the bitmap. Every call shares one renderer, and it is
 * locked while it is attached to a canvas.
 */
package pl.welrira.roger.ui.views.sonar;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welrira.model.poi.IconStore;
import com.welrira.model.poi.LayeredImage;
import com.welrira.net.protocol.keys.IconStoreNames;
import com.welrira.net.protocol.objects.IconStoreDataWithHash;

import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.utils.NightModeController;

/**
 * Draws one icon of the synchronized icon stores into a bitmap, scaled to fit it, in the current
 * day or night variant. An icon that no store holds leaves the bitmap as it is.
 */
public class BitmapIconFacade {

    /**
     * A single renderer is shared by all drawing; draw() locks it because setCanvas and
     * releaseCanvas change its state.
     */
    public final BitmapIconRenderer renderer = new BitmapIconRenderer(4);

    public Bitmap getBadgeBitmap(int size, int iconId, String iconStore) {
        // Sizes are clamped to at least 1 because Bitmap.createBitmap rejects a width or height of
        // zero or less; a size of 0 gives a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888);
        draw(bitmap, iconStore, iconId);
        return bitmap;
    }

    public void getSpeedLimitIcon(Bitmap target, int speedLimitId) {
        // Cleared to transparent first, so a missing speed-limit icon leaves an empty bitmap
        // rather than the icon drawn before.
        target.eraseColor(0);
        draw(target, IconStoreNames.SPEED_LIMIT_ICONS, speedLimitId);
    }

    public final void draw(Bitmap target, String storeName, int iconId) {
        IconStoreDataWithHash data = AppLocalStore.getInstance().localStore.getIcons().get(storeName);
        if (data == null || data.getObject() == null) {
            return;
        }
        IconStore store = new IconStore(data);
        // A negative index means the store holds no icon with this id, and the target is left as
        // it is.
        int index = store.lookup(iconId);
        if (index < 0) {
            return;
        }
        int flags = NightModeController.getInstance().isNightMode() ? IconStore.Flags.NIGHT_MODE : 0;
        LayeredImage image = store.getIcon(index, flags);
        // The image's longer side is fitted to the target's shorter side; for a 64×64 target and a
        // 128×96 image, scale = 64 / 128 = 0.5. Math.max(1, …) avoids dividing by zero for an
        // empty image.
        float scale = Math.min(target.getWidth(), target.getHeight()) / (float) Math.max(1, Math.max(image.getWidth(), image.getHeight()));
        synchronized (renderer) {
            renderer.setCanvas(new Canvas(target));
            store.renderImage(renderer, 0f, 0f, image, scale);
            renderer.releaseCanvas();
        }
    }
}
