/*
 * Packet holding a ranking query under fixed keys in storage(): a type, a block given by offset
 * and size, a Facebook token and an optional variant. The four-argument constructor forwards with
 * a null variant.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class UserRankingRequest extends DataPacket {

	public UserRankingRequest() {
		super(65569);
	}

	public UserRankingRequest(int type, int blockOffset, int blockSize, String facebookToken) {
		this(type, blockOffset, blockSize, facebookToken, null);
	}

	public UserRankingRequest(int type, int blockOffset, int blockSize, String facebookToken, String variant) {
		this();
		DataChunk chunk = storage();
		chunk.put("type", type);
		chunk.put("block.offset", blockOffset);
		chunk.put("block.size", blockSize);
		chunk.put("facebook.token", facebookToken);
		chunk.put("variant", variant);
	}

	public int getBlockOffset() {
		// A null from getInt reads as offset 0.
		Integer offset = storage().getInt("block.offset");
		return offset!=null? offset: 0;
	}

	public int getBlockSize() {
		// Unlike getBlockOffset there is no default here: the value is unboxed straight into int,
		// so the key must be present.
		return storage().getInt("block.size");
	}

	public String getFacebookToken() {
		return storage().getString("facebook.token");
	}

	public int getType() {
		return storage().getInt("type");
	}

	public String getVariant() {
		return storage().getString("variant");
	}
}
