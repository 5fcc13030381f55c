/*
 * Holds a list of stats-and-ranking links backed by AbstractList and converts it to and from a
 * DataChunk that stores the elements under the key "links". unwrap decodes the links through
 * StatsAndRankingLink.fromArray, and toDataChunk writes them back under the same key.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class StatsAndRankingLinkCollection extends AbstractList<StatsAndRankingLink> {
	/**
	 * A shared instance holding a zero-length array, for callers that need an empty collection.
	 */
	public static StatsAndRankingLinkCollection EMPTY = new StatsAndRankingLinkCollection(new StatsAndRankingLink[0]);

	public StatsAndRankingLinkCollection(StatsAndRankingLink[] elements) {
		super(elements);
	}

	public static StatsAndRankingLinkCollection unwrap(DataChunkWrapper dcw) {
		// If getChunkArray yields null, fromArray returns null and that null is passed on to the
		// constructor.
		return dcw != null ? new StatsAndRankingLinkCollection(StatsAndRankingLink.fromArray(dcw.getDataChunk().getChunkArray("links"))) : null;
	}

	@Override
	public DataChunk toDataChunk() {
		return this.put(new DataChunk(), "links");
	}
}
