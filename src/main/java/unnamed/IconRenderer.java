package unnamed;

import android.graphics.Canvas;

import com.welrira.model.poi.CompressedImageLayer;

/**
 * Draws icon image layers onto the canvas that its user sets.
 */
public abstract class IconRenderer {
    public Canvas canvas;

    public abstract void render(CompressedImageLayer img, float x, float y, float screenScale);
}
