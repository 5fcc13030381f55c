/*
 * Wraps a SystemStats in ObjectWithHash and supplies construct, so the base class can rebuild the
 * stats from a chunk. The chunk constructor is private, so callers go through fromObject or
 * unwrap.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class SystemStatsWithHash extends ObjectWithHash<SystemStats> {

	@Override
	public SystemStats construct(DataChunk dc) {
		return new SystemStats(dc);
	}

	public SystemStatsWithHash(SystemStats stats) {
		super(stats);
	}

	private SystemStatsWithHash(DataChunk dc) {
		super(dc);
	}

	public static SystemStatsWithHash fromObject(SystemStats stats) {
		return new SystemStatsWithHash(stats);
	}
	
	public static SystemStatsWithHash unwrap(DataChunkWrapper dc) {
		return (dc != null) ? new SystemStatsWithHash(dc.getDataChunk()) : null;
	}	
}
