/*
 * Layer of track lines for one tile, exposing each line of its geometry as a feature through
 * LineFeatureSource. The geometry and the two category arrays are read from and written to a
 * DataChunk under matching keys. Each feature is a TrackLineFeature given this tile and the
 * feature's index.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.maps.LineFeature;
import com.welrira.model.storage.DataChunk;

import unnamed.LineFeatureSource;
import unnamed.TrackLineFeature;

@SuppressWarnings("PMD.ArrayIsStoredDirectly")
public final class TracksTile implements DataChunk.Serializable, LineFeatureSource {
	public final LineGeometry lines;

	public final int[] categoryDict;

	public final short[] categoryIndices;

	public TracksTile(DataChunk data) {
		this.lines = new LineGeometry(data.getChunk("lines"));
		this.categoryDict = data.getIntArray("category.dict");
		this.categoryIndices = data.getShortArray("category.idxs");
	}

	/**
	 * One feature per line of the geometry.
	 */
	@Override
	public int getFeatureCount() {
		return lines.lines.length;
	}

	@Override
	public LineFeature getLineFeature(int index) {
		// Creates a new wrapper on each call, so repeated calls for one index return distinct
		// objects.
		return new TrackLineFeature(this, index);
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk out = new DataChunk();
		out.put("lines", lines);
		out.put("category.dict", categoryDict);
		out.put("category.idxs", categoryIndices);
		return out;
	}
}
