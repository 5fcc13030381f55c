/*
 * Renders point-of-interest icons from a hashed IconStoreData. A bit mask of Flags picks one of
 * four variants (day or night, 2D or 3D) and the optional overlays. Each chosen LayeredImage is
 * drawn layer by layer: its sub-image indices are resolved into CompressedImageLayer entries and
 * passed to a caller-supplied Renderer.
 */
package com.welrira.model.poi;

import com.welrira.net.protocol.objects.IconStoreDataWithHash;
import com.welrira.net.protocol.objects.ItemHash;

public class IconStore {

    public final IconStoreData data;
    public final ItemHash hash;

    public IconStore(IconStoreDataWithHash iconStoreDataWithHash) {
        this.data = iconStoreDataWithHash.getObject();
        this.hash = iconStoreDataWithHash.getHash();
    }

    public boolean contains(int identifier) {
        return data.contains(identifier);
    }

    public ItemHash getHash() {
        return hash;
    }

    /**
     * A clear NIGHT_MODE bit means day and a clear PAINT_3D bit means 2D, so flags 0 selects day2d
     * and flags 3 selects night3d.
     */
    public LayeredImage getIcon(int index, int flags) {
        final boolean dayMode = (flags & IconStore.Flags.NIGHT_MODE) == 0;
        final boolean paint2d = (flags & IconStore.Flags.PAINT_3D) == 0;

        IconCollection variant = data.getVariant(dayMode, paint2d);

        return variant.getIconAt(index);
    }

    public int getIconCount() {
        return data.getImageCount();
    }

    public int getIdentiferCount() {
        return data.getIdentiferCount();
    }

    public void getIdentifier(int n, int identifier[], int index[]) {
        data.getIdentifier(n, identifier, index);
    }

    /**
     * Layers are drawn in index order, so later layers paint over earlier ones; a layer with
     * anchor (4, -2), hot point (100, 50) and scale 2 is drawn at (108, 46).
     */
    public final void renderImage(final IconStore.Renderer renderer, float hotPointX, float hotPointY, LayeredImage image,
                             final float scale) {

        for (int i = 0, count = image.getSubImageCount(); i < count; i++) {
            final CompressedImageLayer layer = data.getImage(image.getSubImageIndex(i));
            renderer.render(layer, hotPointX + layer.getAnchorX() * scale, hotPointY + layer.getAnchorY() * scale,
                    scale);
        }

    }

    public int lookup(int identifier) {
        return data.lookup(identifier);
    }

    public void render(IconStore.Renderer renderer, float hotPointX, float hotPointY, final int layoutIndex, int flags,
                       float scale) {
        final boolean centerHotPoint = (flags & IconStore.Flags.HOT_POINT) != 0;
        final boolean dayMode = (flags & IconStore.Flags.NIGHT_MODE) == 0;
        final boolean paint2d = (flags & IconStore.Flags.PAINT_3D) == 0;

        IconCollection iconCollection = data.getVariant(dayMode, paint2d);

        LayeredImage image = iconCollection.getIconAt(layoutIndex);

        // HOT_POINT moves the origin back by the image's scaled hot point, so that point lands on
        // the given coordinates; a hot point of (8, 16) at scale 2 shifts the origin by (16, 32).
        if (centerHotPoint) {
            hotPointX -= scale * image.getHotPointX();
            hotPointY -= scale * image.getHotPointY();
        }

        // Draw order sets the stacking: the highlight goes underneath, then the offset duplicate,
        // then the icon itself, and the selection on top.
        if ((flags & IconStore.Flags.HIGHLIGHT) != 0)
            renderImage(renderer, hotPointX, hotPointY, iconCollection.getHighlight(), scale);

        if ((flags & IconStore.Flags.MULTIPLE) != 0) {
            // The duplicate is shifted right by a tenth of the width and up by a tenth of the
            // height, using integer division, so a 35 by 40 image moves by (3, -4).
            renderImage(renderer, hotPointX + image.getWidth() / 10, hotPointY - image.getHeight() / 10, image, scale);
        }

        renderImage(renderer, hotPointX, hotPointY, image, scale);

        if ((flags & IconStore.Flags.SELECTION) != 0)
            renderImage(renderer, hotPointX, hotPointY, iconCollection.getSelection(), scale);
    }

    public interface Flags {
    	public static final int NIGHT_MODE = 1, 
    		PAINT_3D = 2, 
    		SELECTION = 4, 
    		HIGHLIGHT = 8, 
    		MULTIPLE = 16,
    		HOT_POINT = 64;
    }

    public interface Renderer {
    	void render(CompressedImageLayer image, float hotPointX, float hotPointY, float scale);

    }
}
