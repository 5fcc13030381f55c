/*
 * Subclasses draw store icons onto canvas, which stays null until the owner assigns one.
 */
package unnamed;

import android.graphics.Canvas;

import com.welrira.model.poi.IconStore;

/**
 * An icon store renderer that draws onto a canvas set by its owner.
 */
public abstract class IconRenderer implements IconStore.Renderer {
    protected Canvas canvas;
}
