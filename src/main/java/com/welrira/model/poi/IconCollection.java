/*
 * Groups the icons of one display variant with two shared overlay images, selection and highlight,
 * all as LayeredImage. The DataChunk constructor rebuilds the nested chunks in array order, so an
 * icon's position in the stored array is the index passed to getIconAt. toDataChunk writes the
 * same three keys back.
 */
package com.welrira.model.poi;

import com.welrira.model.storage.DataChunk;

public class IconCollection implements DataChunk.Serializable {

    public final LayeredImage[] icons;
    public final LayeredImage selection;
    public final LayeredImage highlight;

    public IconCollection(LayeredImage[] icons, LayeredImage selection, LayeredImage highlight) {
        this.icons = icons;
        this.selection = selection;
        this.highlight = highlight;
    }

    public IconCollection(DataChunk dataChunk) {
        DataChunk[] dataChunks = dataChunk.getChunkArray("icons");
        // Sized from the stored array, so an empty array gives a collection whose getIconsCount is
        // zero.
        LayeredImage[] images = new LayeredImage[dataChunks.length];
        for (int i = 0; i < dataChunks.length; i++)
            images[i] = new LayeredImage(dataChunks[i]);

        this.icons = images;
        this.selection = new LayeredImage(dataChunk.getChunk("selection"));
        this.highlight = new LayeredImage(dataChunk.getChunk("highlight"));
    }

    public LayeredImage getHighlight() {
        return highlight;
    }

    /**
     * There is no range check here: an index outside 0..length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public LayeredImage getIconAt(int i) {
        return icons[i];
    }

    public int getIconsCount() {
        return icons.length;
    }

    public LayeredImage getSelection() {
        return selection;
    }

    @Override
    public DataChunk toDataChunk() {
        final DataChunk result = new DataChunk();
        result.put("icons", icons);
        result.put("selection", selection);
        result.put("highlight", highlight);
        return result;
    }

}
