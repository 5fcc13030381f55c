/*
 * Describes one icon store by its icon size, an ItemHash and an optional theme id, serialised to a
 * DataChunk under "size", "hash" and "theme.id".
 */
package com.welrira.net.protocol.objects;

import com.welrira.logging.Logger;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class IconStoreConfig implements Serializable {
	final public int iconSize;
	final public ItemHash hash;
	final public Integer themeId;

	public IconStoreConfig(int iconSize, ItemHash hash, Integer themeId) {
		this.iconSize = iconSize;
		this.hash = hash;
		this.themeId = themeId;
	}

	public IconStoreConfig(DataChunk chunk) {
		this.iconSize = chunk.getInt("size");
		this.hash = new ItemHash(chunk.getChunk("hash"));
		this.themeId = chunk.getInt("theme.id");
	}

	public ItemHash getHash() {
		return hash;
	}

	public int getIconSize() {
		return iconSize;
	}

	public Integer getThemeId() {
		return themeId;
	}

	/**
	 * Only a positive size counts as valid, so a size of 0 or a negative size is reported invalid.
	 */
	public boolean isValid() {
		return iconSize > 0;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();

		chunk.put("size", iconSize);
		chunk.put("hash", hash);
		
		// The theme id is written only when set; otherwise the key is left out of the chunk.
		if(themeId != null) {
			chunk.put("theme.id", themeId.intValue());
		}
		return chunk;
	}

	@Override
	public String toString() {
		// Field details are built only while logging is enabled; otherwise the default Object text
		// is returned.
		if(Logger.isEnabled()) {
			StringBuilder builder = new StringBuilder(getClass().getSimpleName());
			builder.append("[iconSize: ").append(iconSize);
			builder.append("; hash: ").append(hash);
			builder.append("; themeId: ").append(themeId);
			builder.append(']');
			return builder.toString();
		} else {
			return super.toString();
		}
	}
}
