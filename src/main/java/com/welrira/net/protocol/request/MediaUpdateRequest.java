/*
 * Asks for media items identified by ItemHash references, tagged with a media type and a screen
 * width and height. The type is stored as its enum ordinal and mapped back by scanning the enum
 * values.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ItemHash;

public class MediaUpdateRequest extends DataPacket {

	public enum MediaType {
		IMAGE;

		/**
		 * The code is the ordinal, so IMAGE is 0; reordering or inserting constants changes the
		 * code written for existing types.
		 */
		public final int typeCode = this.ordinal();
	}

	public MediaUpdateRequest() {
		super(65590);
	}
	
	public MediaUpdateRequest(MediaType type, ItemHash[] refs, int width, int height) {
		this();
		// refs must not be null; type is dereferenced on the next lines, so a null type also
		// throws.
		if (refs == null)
			throw new NullPointerException();
		final DataChunk storage = this.storage();
		storage.put("media.type", type.typeCode);
		storage.put("item.refs", refs);
		storage.put("screen.width", width);
		storage.put("screen.height", height);
	}
	
	public ItemHash[] getItemRefs() {
		final DataChunk[] refs = this.storage().getChunkArray("item.refs");
		if (refs == null)
			return null;
		// Each stored chunk is unwrapped in turn, so the result has the same length and order as
		// the stored chunk array.
		ItemHash[] itemHashes = new ItemHash[refs.length];
		for (int i = 0; i < itemHashes.length; i++) {
			itemHashes[i] = ItemHash.unwrap(refs[i]);
		}
		return itemHashes;
	}
	
	public MediaType getMediatType() {
		final int typeCode = this.storage().getInt("media.type");
		for (MediaType type : MediaType.values())
			if (type.typeCode == typeCode)
				return type;
		// A stored code that matches no constant, for example 1 while only IMAGE (0) exists, ends
		// here.
		throw new IllegalArgumentException();
	}

	public int getScreenHeight() {
		return this.storage().getInt("screen.height");
	}

	public int getScreenWidth() {
		return this.storage().getInt("screen.width");
	}
	
}
