/*
 * Takes the notification renderer from the factory, renders small PNG layers made on the fly, and
 * looks into its bitmapCache to see which layers have been decoded. The cache is keyed per layer
 * object: two layers holding equal bytes still count as two entries. The third test shows this,
 * since one green layer is kept while the other is evicted.
 */
package pl.welrira.roger.ui.views.sonar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.welrira.model.poi.CompressedImageLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

/**
 * The sonar's icon renderers decode each image layer once and draw the kept bitmap; a renderer's own cache keeps
 * only its last used icons.
 */
@RunWith(RobolectricTestRunner.class)
public class IconRendererFactoryTest {

    @Test
    public void aLayerIsDecodedOnceAndDrawnFromTheCache() {
        // The first render decodes and stores the bitmap; the second, at another position and
        // scale, must find the very same instance.
        BitmapIconRenderer renderer = IconRendererFactory.createNotificationRenderer();
        CompressedImageLayer layer = png(Color.RED);
        renderer.setCanvas(new Canvas(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));

        renderer.render(layer, 0, 0, 1f);
        Bitmap decoded = renderer.bitmapCache.get(layer);
        renderer.render(layer, 4, 4, 2f);

        assertNotNull(decoded);
        assertSame(decoded, renderer.bitmapCache.get(layer));
    }

    @Test
    public void withoutACanvasNothingIsDecoded() {
        BitmapIconRenderer renderer = IconRendererFactory.createNotificationRenderer();
        CompressedImageLayer layer = png(Color.BLUE);

        // Without setCanvas the layer is never decoded, so no cache entry is made.
        renderer.render(layer, 0, 0, 1f);

        assertFalse(renderer.bitmapCache.containsKey(layer));
    }

    @Test
    public void aNotificationRendererKeepsItsEightLastUsedIcons() {
        BitmapIconRenderer renderer = IconRendererFactory.createNotificationRenderer();
        renderer.setCanvas(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        CompressedImageLayer first = png(Color.GREEN);
        renderer.render(first, 0, 0, 1f);
        CompressedImageLayer second = png(Color.GREEN);
        renderer.render(second, 0, 0, 1f);
        // Each png call builds a new layer object, so the six black layers are six distinct keys.
        for (int i = 0; i < 6; i++) {
            renderer.render(png(Color.BLACK), 0, 0, 1f);
        }
        // Trace: first, second and six black layers fill eight entries. Rendering first again
        // makes it the most recently used, so the white layer pushes out second, now the least
        // recently used, and the size stays at eight.
        renderer.render(first, 0, 0, 1f);
        renderer.render(png(Color.WHITE), 0, 0, 1f);

        assertEquals(8, renderer.bitmapCache.size());
        assertTrue(renderer.bitmapCache.containsKey(first));
        assertFalse(renderer.bitmapCache.containsKey(second));
    }

    private static CompressedImageLayer png(int color) {
        // A 4×4 bitmap filled with one colour and compressed to PNG gives the layer's bytes.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new CompressedImageLayer(out.toByteArray(), 0, 0);
    }
}
