/*
 * Groups stats entries under a section name with an optional description, and converts them to and
 * from a DataChunk. Entries are stored as a chunk array under "entries" and each one is decoded
 * through StatsEntry.unwrap.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class StatsEntrySection implements DataChunk.Serializable {
	public final String name;
	public final StatsEntry[] entries;
	public final String description;

	public StatsEntrySection(String name, StatsEntry[] entries) {
		this(name, entries, null);
	}

	public StatsEntrySection(String name, StatsEntry[] entries, String description) {
		this.name = name;
		this.entries = entries;
		this.description = description;
	}

	public StatsEntrySection(DataChunk dc) {
		name = dc.getString("name");
		// Reading the length of chunkArray means a section chunk must contain the "entries" array.
		DataChunk[] chunkArray = dc.getChunkArray("entries");
		StatsEntry[] entries = new StatsEntry[chunkArray.length];
		for (int i = 0; i < chunkArray.length; i++) {
			// Each DataChunk is passed where a DataChunkWrapper is expected, so each element goes
			// through unwrap's null check.
			entries[i] = StatsEntry.unwrap(chunkArray[i]);
		}
		this.entries = entries;
		description = dc.getString("description");
	}

	public static StatsEntrySection unwrap(DataChunkWrapper dcw) {
		return dcw != null ? new StatsEntrySection(dcw.getDataChunk()) : null;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Valid indexes run from 0 to size() - 1, and anything outside that range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public StatsEntry getEntry(int index) {
		return entries[index];
	}

	public String getName() {
		return name;
	}

	public int size() {
		return entries.length;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dc = new DataChunk();
		dc.put("name", name);
		dc.put("entries", entries);
		dc.put("description", description);
		return dc;
	}

}
