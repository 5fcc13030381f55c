/*
 * Records the item hash and pixel size of a splash image, and converts them to and from a
 * DataChunk under the keys "hash", "width" and "height". Both constructors pass through the same
 * null check on the hash.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class SplashConfig implements DataChunk.Serializable {
	public final ItemHash hash;
	public final int width;
	public final int height;

	public SplashConfig(ItemHash hash, int width, int height) {
		// Calling getClass throws a NullPointerException when hash is null, which rejects a
		// missing hash before anything is stored.
		hash.getClass();
		this.hash = hash;
		this.width = width;
		this.height = height;
	}

	public SplashConfig(DataChunk data) {
		this(new ItemHash(data.getChunk("hash")), data.getInt("width"), data.getInt("height"));
	}

	public ItemHash getHash() {
		return hash;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dc = new DataChunk();
		dc.put("hash", hash);
		dc.put("width", width);
		dc.put("height", height);
		return dc;
	}
}
