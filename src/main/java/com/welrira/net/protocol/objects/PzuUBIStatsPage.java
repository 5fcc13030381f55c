/*
 * Statistics page that pairs StatsGraphs with boxed totals for distance and time. It converts to
 * and from a DataChunk under the keys graphs, total.distance and total.time.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class PzuUBIStatsPage implements DataChunk.Serializable {
	public final StatsGraphs graphs;

	/**
	 * Boxed so that a total can be null; the field constructor stores whatever it is given.
	 */
	public final Long totalDistance;

	public final Long totalTime;

	public PzuUBIStatsPage(StatsGraphs graphs, Long totalDistance, Long totalTime) {
		this.graphs = graphs;
		this.totalDistance = totalDistance;
		this.totalTime = totalTime;
	}

	/**
	 * Always constructs a new StatsGraphs from the graphs sub-chunk instead of using an unwrap
	 * call, so graphs is never null on this path.
	 */
	public PzuUBIStatsPage(DataChunk data) {
		graphs = new StatsGraphs(data.getChunk("graphs"));
		totalDistance = data.getLong("total.distance");
		totalTime = data.getLong("total.time");
	}

	public static PzuUBIStatsPage unwrap(DataChunkWrapper object) {
		return object != null ? new PzuUBIStatsPage(object.getDataChunk()) : null;
	}

	public StatsGraphs getGraphs() {
		return graphs;
	}

	public Long getTotalDistance() {
		return totalDistance;
	}

	public Long getTotalTime() {
		return totalTime;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("graphs", graphs);
		result.put("total.distance", totalDistance);
		result.put("total.time", totalTime);
		return result;
	}
}
