/*
 * Carries one statistics row: icon store and id, left and right entry text, an optional Facebook
 * post, a description and a details type, converted to and from a DataChunk. Every field may be
 * null, and the dotted keys used by the chunk constructor and toDataChunk must match.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class StatsEntry implements DataChunk.Serializable {
	public final String iconStore;
	public final Integer iconId;
	public final String entry;
	public final String entryRight;
	public final FacebookPostData facebookPost;
	public final String description;
	public final Integer detailsType;

	public StatsEntry(String iconStore, Integer iconId, String entry, String entryRight, FacebookPostData facebookPost) {
		// The short form leaves description and detailsType null.
		this(iconStore, iconId, entry, entryRight, facebookPost, null, null);
	}

	public StatsEntry(String iconStore, Integer iconId, String entry, String entryRight, FacebookPostData facebookPost,
			String description, Integer detailsType) {
		this.iconStore = iconStore;
		this.iconId = iconId;
		this.entry = entry;
		this.entryRight = entryRight;
		this.facebookPost = facebookPost;
		this.description = description;
		this.detailsType = detailsType;
	}

	public StatsEntry(DataChunk dc) {
		iconStore = dc.getString("icon.store");
		iconId = dc.getInt("icon.id");
		entry = dc.getString("entry");
		entryRight = dc.getString("entry.right");
		// The nested post is decoded through FacebookPostData.unwrap instead of being read
		// directly as a field.
		facebookPost = FacebookPostData.unwrap(dc.getChunk("facebook.post"));
		description = dc.getString("description");
		detailsType = dc.getInt("details.type");
	}

	public static StatsEntry unwrap(DataChunkWrapper dcw) {
		return dcw != null ? new StatsEntry(dcw.getDataChunk()) : null;
	}

	public String getDescription() {
		return description;
	}

	public Integer getDetailsType() {
		return detailsType;
	}

	public String getEntry() {
		return entry;
	}

	public String getEntryRight() {
		return entryRight;
	}

	public FacebookPostData getFacebookPost() {
		return facebookPost;
	}

	public Integer getIconId() {
		return iconId;
	}

	public String getIconStore() {
		return iconStore;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dc = new DataChunk();
		dc.put("icon.store", iconStore);
		dc.put("icon.id", iconId);
		dc.put("entry", entry);
		dc.put("entry.right", entryRight);
		// The post is stored as its own nested object, the same one the chunk constructor reads
		// back under "facebook.post".
		dc.put("facebook.post", facebookPost);
		dc.put("description", description);
		dc.put("details.type", detailsType);
		return dc;
	}

}
