/*
 * Holds the six immutable strings of a post, built directly or from a DataChunk and written back
 * under the keys link, name, caption, description, picture and source.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

/**
 * Contents of a post the user may share on Facebook: link, name, caption, description, picture and
 * source.
 */
public class FacebookPostData implements DataChunk.Serializable {
	public final String link;
	public final String name;
	public final String caption;
	public final String description;
	public final String picture;
	public final String source;

	public FacebookPostData(String link, String name, String caption, String description, String picture, String source) {
		this.link = link;
		this.name = name;
		this.caption = caption;
		this.description = description;
		this.picture = picture;
		this.source = source;
	}

	public FacebookPostData(DataChunk chunk) {
		// Each field reads the key of the same name, so this argument order must follow the
		// constructor's parameter order, or values land in the wrong fields.
		this(chunk.getString("link"), chunk.getString("name"), chunk.getString("caption"),
				chunk.getString("description"), chunk.getString("picture"), chunk.getString("source"));
	}

	/** Null for a missing chunk. */
	public static FacebookPostData unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new FacebookPostData(wrapper.getDataChunk()) : null;
	}

	public String getLink() {
		return link;
	}

	public String getName() {
		return name;
	}

	public String getCaption() {
		return caption;
	}

	public String getDescription() {
		return description;
	}

	public String getPicture() {
		return picture;
	}

	public String getSource() {
		return source;
	}

	/**
	 * Uses exactly the keys the chunk constructor reads, so a post survives a round trip through
	 * toDataChunk and back.
	 */
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("link", link);
		chunk.put("name", name);
		chunk.put("caption", caption);
		chunk.put("description", description);
		chunk.put("picture", picture);
		chunk.put("source", source);
		return chunk;
	}
}
