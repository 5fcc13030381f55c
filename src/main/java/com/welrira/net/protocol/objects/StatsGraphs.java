/*
 * Holds a list of graph bars through AbstractList together with a description for the whole set,
 * and converts it to and from a DataChunk. The chunk keeps the description under "description" and
 * the bars under "graphs", and each bar is decoded by StatsGraphData's chunk constructor.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class StatsGraphs extends AbstractList<StatsGraphData> {
	public final String description;

	public StatsGraphs(String description, StatsGraphData[] graphData) {
		super(graphData);
		this.description = description;
	}

	public StatsGraphs(DataChunk dc) {
		this(dc.getString("description"), graphsFrom(dc.getChunkArray("graphs")));
	}

	private static StatsGraphData[] graphsFrom(DataChunk[] chunkArray) {
		// The array must be present, since its length is read directly; each chunk becomes a bar
		// at the same index.
		StatsGraphData[] graphData = new StatsGraphData[chunkArray.length];
		for (int i = 0; i < chunkArray.length; i++) {
			graphData[i] = new StatsGraphData(chunkArray[i]);
		}
		return graphData;
	}

	public static StatsGraphs unwrap(DataChunkWrapper dcw) {
		return dcw != null ? new StatsGraphs(dcw.getDataChunk()) : null;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dc = new DataChunk();
		dc.put("description", description);
		// The description is written first, and the inherited put then adds the bars under the
		// same "graphs" key that the chunk constructor reads.
		return put(dc, "graphs");
	}
}
