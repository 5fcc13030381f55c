/*
 * Holds one tile of administrative areas as parallel per-feature arrays: packed locations, type
 * codes, names, parent area names and populations. It can be rebuilt from a DataChunk and written
 * back under the same keys. Each index is exposed as a point feature object that refers back to
 * this tile.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.maps.PointFeature;
import com.welrira.model.storage.DataChunk;
import pl.welrira.roger.utils.ArrayUtils;

import unnamed.BundleHelper;
import unnamed.PointFeatureSource;
import unnamed.WarningPointFeature;

public final class AdminAreasTile implements DataChunk.Serializable, PointFeatureSource {
	/**
	 * These arrays are looked up by the same feature index as landmarks, whose length alone gives
	 * the feature count.
	 */
	public final long[] populations;
	public final byte[] types;
	public final String[] names;
    public final String[] parentAreaNames;
    public final PackedLandmarks landmarks;

	public AdminAreasTile(PackedLandmarks landmarks, byte[] types, String[] names, String[] parentAreaNames, long[] populations) {
        this.landmarks = landmarks;
		this.types = types;
		this.populations = populations;
		this.names = names;
        this.parentAreaNames = parentAreaNames;
	}

    /**
     * Reads each field from the key toDataChunk writes, so renaming a key means changing both
     * places.
     */
    public AdminAreasTile(DataChunk data) {
        this.landmarks = new PackedLandmarks(data.getChunk("landmarks"));
        this.types = data.getByteArray("types");
		this.populations = data.getLongArray("populations");
        this.names = data.getStringArray("names");
        this.parentAreaNames = data.getStringArray("parent.area.names");
    }

    @Override
    public int getFeatureCount() {
        return landmarks.length();
    }

    @Override
    public PointFeature getPointFeature(int featureIndex) {
		// Builds a fresh wrapper on every call instead of caching one; it holds this tile and the
		// index, not a copy of the values.
		return new WarningPointFeature(this, featureIndex);
	}

    @Override
    public String toString() {
        // Prints only landmarks and types; the remaining arrays are elided with ",..".
        return BundleHelper.concat("{landmarks=", landmarks.toString(), ", types=", ArrayUtils.toString(types, '|'), ",..}");
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk data = new DataChunk();
        data.put("landmarks", landmarks);
        data.put("types", types);
        data.put("populations", populations);
        data.put("names", names);
        data.put("parent.area.names", parentAreaNames);
        return data;
    }
}
