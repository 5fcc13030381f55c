package unnamed;

import android.graphics.Canvas;

import com.welrira.model.poi.IconStore;

/**
 * Draws icon image layers (IconStore's renderer) onto the canvas that its user sets.
 */
public abstract class IconRenderer implements IconStore.Renderer {
    public Canvas canvas;
}
