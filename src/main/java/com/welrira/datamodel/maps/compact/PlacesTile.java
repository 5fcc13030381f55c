/*
 * Extends the base point-feature tile with a place type for each feature, stored under
 * "place.types" alongside the base chunk entries.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.maps.Place;
import com.welrira.datamodel.maps.PointFeature;
import com.welrira.model.storage.DataChunk;

import unnamed.WarningPointFeature;

public final class PlacesTile extends BasePointFeatureTile {

    public final short[] placeTypes;

    public PlacesTile(DataChunk chunk) {
        super(chunk);
        this.placeTypes = chunk.getShortArray("place.types");
    }

    public Place getFeature(int index) {
        // Wraps this tile and the index; nothing is copied.
        return new WarningPointFeature(this, index);
    }

    @Override
    public PointFeature getPointFeature(int index) {
        return getFeature(index);
    }

    @Override
    public DataChunk toDataChunk() {
        // The base entries are written first, and the place types are then added to the same
        // chunk.
        DataChunk dataChunk = super.toDataChunk();
        dataChunk.put("place.types", placeTypes);
        return dataChunk;
    }
}
