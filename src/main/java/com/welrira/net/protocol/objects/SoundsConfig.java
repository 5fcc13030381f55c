/*
 * Describes a sound resource by a required type string and item hash, plus an optional resource
 * code name, and converts it to and from a DataChunk. The chunk constructor passes through the
 * main constructor, so the same null checks apply to decoded data.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class SoundsConfig implements DataChunk.Serializable {
	public final String type;
	public final ItemHash hash;
	public final String resourceCodeName;

	public SoundsConfig(String type, ItemHash hash, String resourceCodeName) {
		// Only type and hash are checked; resourceCodeName may be null.
		if (type == null || hash == null) {
			throw new NullPointerException();
		}
		this.type = type;
		this.hash = hash;
		this.resourceCodeName = resourceCodeName;
	}

	public SoundsConfig(DataChunk data) {
		this(data.getString("type"), new ItemHash(data.getChunk("hash")), data.getString("resource.code.name"));
	}

	public ItemHash getHash() {
		return hash;
	}

	public String getResourceCode() {
		return resourceCodeName;
	}

	@Deprecated
	public String getResourceType() {
		return type;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("type", type);
		result.put("hash", hash);
		result.put("resource.code.name", resourceCodeName);
		// The method returns a new DataChunk built from result instead of result itself.
		return new DataChunk(result);
	}
}
