/*
 * Holds one tile of landscape polygons together with per-feature arrays for names, categories and
 * levels, and converts it to and from a DataChunk. The DataChunk constructor and toDataChunk use
 * the same six keys, so renaming a key on one side breaks the reading of stored tiles. Features
 * are not kept as objects: getPolygonFeature wraps this tile and an index on demand.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.maps.PolygonFeature;
import com.welrira.model.storage.DataChunk;

import unnamed.LandscapePolygonFeature;

public final class LandscapeTile implements DataChunk.Serializable, AbstractTile {

    public final PolygonGeometry polygons;
    public final short[] levels;

    public final String[] nameDict;
    public final short[] nameIndexes;

    public final short[] categoryIndexes;
    public final int[] categoryDict;

    /**
     * The arrays are stored as given, with no copying and no length checks between them.
     */
    public LandscapeTile(PolygonGeometry polygons, String[] nameDict, short[] nameIndexes,
                         int[] categoryDict, short[] categoryIndexes, short[] levels) {
        this.polygons = polygons;

        this.nameDict = nameDict;
        this.nameIndexes = nameIndexes;

        this.categoryDict = categoryDict;
        this.categoryIndexes = categoryIndexes;

        this.levels = levels;
    }

    public LandscapeTile(DataChunk dataChunk) {
        this.polygons = new PolygonGeometry(dataChunk.getChunk("polygons"));

		this.nameDict = dataChunk.getStringArray("names.dict");
        this.nameIndexes = dataChunk.getShortArray("names.idxs");

		this.categoryDict = dataChunk.getIntArray("category.dict");
        this.categoryIndexes = dataChunk.getShortArray("category.idxs");

        this.levels = dataChunk.getShortArray("levels");
    }

    @Override
    public int getFeatureCount() {
        // Counts polygon groups, not individual contours or vertices.
        return this.polygons.polygons.length;
    }

    public PolygonFeature getPolygonFeature(int index) {
        // Creates a new wrapper on each call. The wrapper refers back to this tile rather than
        // copying its data.
        return new LandscapePolygonFeature(this, index);
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk chunk = new DataChunk();
        chunk.put("polygons", polygons);
        chunk.put("names.dict", nameDict);
        chunk.put("names.idxs", nameIndexes);
        chunk.put("category.dict", categoryDict);
        chunk.put("category.idxs", categoryIndexes);
        chunk.put("levels", levels);
        return chunk;
    }
}
