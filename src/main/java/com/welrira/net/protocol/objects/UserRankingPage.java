/*
 * A page of ranking entries with the offset of its first entry, written as an "offset" int plus
 * the entries under "entries". The entries live in the AbstractList base class, and toDataChunk
 * hands them to the base class's put. unwrap maps a null wrapper to null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class UserRankingPage extends AbstractList<UserRankingPageEntry> {

	public final int offset;

	public UserRankingPage(int offset, UserRankingPageEntry[] transformers) {
		super(transformers);
		this.offset = offset;
	}

	/**
	 * The entries are decoded inside the this(...) call, since a delegating constructor call has
	 * to come first.
	 */
	public UserRankingPage(DataChunk dataChunk) {
		this(dataChunk.getInt("offset"), parseEntries(dataChunk.getChunkArray("entries")));
	}


	/**
	 * Builds one UserRankingPageEntry per chunk, in the same order; an empty chunk array gives an
	 * empty page.
	 */
	private static UserRankingPageEntry[] parseEntries(DataChunk[] chunks) {
		UserRankingPageEntry[] entries = new UserRankingPageEntry[chunks.length];
		for (int i = 0; i < chunks.length; i++) {
			entries[i] = new UserRankingPageEntry(chunks[i]);
		}
		return entries;
	}

	public static UserRankingPage unwrap(DataChunkWrapper w) {
		return w != null ? new UserRankingPage(w.getDataChunk()) : null;
	}

	public int getOffset() {
		return offset;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dataChunk = new DataChunk();
		dataChunk.put("offset", offset);
		return put(dataChunk, "entries");
	}


}
