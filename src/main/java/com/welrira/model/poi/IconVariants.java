/*
 * Holds the four IconCollection variants of an icon set, one for each combination of day or night
 * with 2D or 3D. Each is stored in its own nested DataChunk under day.2d, day.3d, night.2d and
 * night.3d.
 */
package com.welrira.model.poi;

import com.welrira.model.storage.DataChunk;

public class IconVariants implements DataChunk.Serializable {

    public final IconCollection day2d;
    public final IconCollection day3d;
    public final IconCollection night2d;
    public final IconCollection night3d;

    public IconVariants(IconCollection day2d, IconCollection day3d, IconCollection night2d, IconCollection night3d) {
        this.day2d = day2d;
        this.day3d = day3d;
        this.night2d = night2d;
        this.night3d = night3d;
    }

    public IconVariants(DataChunk dataChunk) {
        this.day2d = new IconCollection(dataChunk.getChunk("day.2d"));
        this.day3d = new IconCollection(dataChunk.getChunk("day.3d"));
        this.night2d = new IconCollection(dataChunk.getChunk("night.2d"));
        this.night3d = new IconCollection(dataChunk.getChunk("night.3d"));
    }

    /**
     * day chooses the day pair over the night pair, and paint2d picks the 2D member of that pair,
     * so getVariant(false, true) returns night2d.
     */
    public IconCollection getVariant(boolean day, boolean paint2d) {
        return day ? paint2d ? day2d : day3d : paint2d ? night2d : night3d;
    }

    @Override
    public DataChunk toDataChunk() {
        final DataChunk result = new DataChunk();
        result.put("day.2d", day2d);
        result.put("day.3d", day3d);
        result.put("night.2d", night2d);
        result.put("night.3d", night3d);
        return result;
    }

}
