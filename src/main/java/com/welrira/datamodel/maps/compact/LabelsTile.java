/*
 * Point feature tile for labels; each index becomes a new label entry object that refers to this
 * tile and index, and getPointFeature returns the same thing typed as a PointFeature.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.maps.Label;
import com.welrira.datamodel.maps.PointFeature;
import com.welrira.model.storage.DataChunk;

import unnamed.LabelTileEntry;

public class LabelsTile extends BasePointFeatureTile {
    public LabelsTile(PackedLandmarks landmarks, String[] names, int[] categoryIdsDict, short[] categoryIdsIndices) {
        super(landmarks, names, categoryIdsDict, categoryIdsIndices);
    }

    public LabelsTile(DataChunk data) {
        super(data);
    }

    public Label getFeature(int i) {
        return new LabelTileEntry(this, i);
    }

    @Override
    public PointFeature getPointFeature(int i) {
        return getFeature(i);
    }
}
