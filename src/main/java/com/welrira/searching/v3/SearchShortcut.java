/*
 * Search shortcut pairing a label and a query with optional icon data, fixed after construction.
 * It round-trips through a DataChunk with four fixed keys, can be unwrapped from a
 * DataChunkWrapper, and compares by all four fields, so two shortcuts with matching fields hash
 * alike.
 */
package com.welrira.searching.v3;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.Misc;

public class SearchShortcut implements DataChunk.Serializable {

	final public String label;
	final public String query;
	final public Integer iconId;
	final public String iconStore;
	
	public SearchShortcut(String label, String query, Integer iconId, String iconStore) {
		this.label = label;
		this.query = query;
		this.iconId = iconId;
		this.iconStore = iconStore;
	}
	
	public SearchShortcut(DataChunk storage) {
		this.label = storage.getString("label");
		this.query = storage.getString("query");
		this.iconId = storage.getInt("icon.id");
		this.iconStore = storage.getString("icon.store");
	}
	
	static public SearchShortcut unwrap(DataChunkWrapper wrapper) {
		// Returns null for a null wrapper instead of dereferencing it, so an absent shortcut stays
		// absent.
		return (wrapper != null) ? new SearchShortcut(wrapper.getDataChunk()) : null;
	}

	public Integer getIconId() {
		return iconId;
	}
	
	public String getIconStore() {
		return iconStore;
	}
	
	public String getLabel() {
		return label;
	}
	
	public String getQuery() {
		return query;
	}
	
	public boolean equals(Object searchShortcut) {
		if (this == searchShortcut)
			return true;
		
		if (searchShortcut == null)
			return false;
		
		// Uses instanceof, so subclasses can compare equal. hashCode below matches this equals.
		if (!(searchShortcut instanceof SearchShortcut))
			return false;
		
		SearchShortcut ss = (SearchShortcut)searchShortcut;		
		// Fields are compared one at a time with Misc.areEqual, and the first mismatch ends the
		// check.
		if (!Misc.areEqual(this.label, ss.label))
			return false;
		
		if (!Misc.areEqual(this.query, ss.query))
			return false;
		
		if (!Misc.areEqual(this.iconId, ss.iconId))
			return false;
		
		if (!Misc.areEqual(this.iconStore, ss.iconStore))
			return false;
		
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the same four fields that equals checks, with null counting as 0; for example,
		// label "a" with every other field null gives 97*31*31*31 = 2889727.
		int result = (label != null) ? label.hashCode() : 0;
		result = 31 * result + ((query != null) ? query.hashCode() : 0);
		result = 31 * result + ((iconId != null) ? iconId.hashCode() : 0);
		result = 31 * result + ((iconStore != null) ? iconStore.hashCode() : 0);
		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk data = new DataChunk();
		data.put("label", label);
		data.put("query", query);
		// Only the icon id is skipped when null; the icon store is put even when it is null.
		if (iconId != null)
			data.put("icon.id", iconId.intValue());
		data.put("icon.store", iconStore);
		
		return data;
	}
	
	@Override
	public String toString() {
		// The icon part is empty when iconId is null; for example, label Home and query home with
		// no icon give Home|home|.
		String icon = (iconId != null) ? iconId + "|"+ iconStore : "";
		return label + "|" + query + "|" + icon;
	}
}
