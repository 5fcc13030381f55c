/*
 * Shared base for point feature tiles that store packed landmarks, names and category data kept as
 * an int dictionary plus a short index array. It round-trips through a DataChunk under fixed keys
 * and leaves it to subclasses how a feature index becomes a PointFeature.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.maps.PointFeature;
import com.welrira.model.storage.DataChunk;

import unnamed.PointFeatureSource;

public abstract class BasePointFeatureTile implements DataChunk.Serializable, PointFeatureSource {
    public final int[] categoryIdsDict;
    public final short[] categoryIdsIndices;
    public final String[] names;
    public final PackedLandmarks landmarks;

	public BasePointFeatureTile(PackedLandmarks landmarks, String[] names, int[] categoryIdsDict, short[] categoryIdsIndices) {
        this.landmarks = landmarks;
		this.names = names;
		this.categoryIdsDict = categoryIdsDict;
		this.categoryIdsIndices = categoryIdsIndices;
	}

    /**
     * Keys must match those written by toDataChunk for a stored tile to load again.
     */
    public BasePointFeatureTile(DataChunk data) {
        this.landmarks = new PackedLandmarks(data.getChunk("landmarks"));
        this.categoryIdsDict = data.getIntArray("category.dict");
        this.categoryIdsIndices = data.getShortArray("category.idxs");
        this.names = data.getStringArray("names");
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk data = new DataChunk();
        data.put("landmarks", landmarks);
        data.put("category.dict", categoryIdsDict);
        data.put("category.idxs", categoryIdsIndices);
        data.put("names", names);
        return data;
    }

    /**
     * The getters return the field arrays themselves, so a caller that writes into one changes
     * this tile for every other reader.
     */
    public int[] getCategoryIdsDict() {
        return categoryIdsDict;
    }

    public short[] getCategoryIdsIndices() {
        return categoryIdsIndices;
    }

    @Override
    public int getFeatureCount() {
        // The feature count comes from landmarks only; the other arrays are assumed to be in step
        // with it.
        return landmarks.length();
    }

    public PackedLandmarks getLandmarks() {
        return landmarks;
    }

    public String[] getNames() {
        return names;
    }

    @Override
    public abstract PointFeature getPointFeature(int featureIndex);
}
