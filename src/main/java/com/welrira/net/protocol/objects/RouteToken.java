/*
 * Wraps one ItemHash, stored in a DataChunk under "hash"; equals and hashCode both delegate to it.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class RouteToken implements DataChunk.Serializable  {
	public final ItemHash hash;

	public RouteToken(ItemHash hash) {
		// Null is rejected here so equals and hashCode never meet a null hash; the DataChunk
		// constructor always builds a new one.
		if (hash == null) {
			throw new NullPointerException();
		}
		this.hash = hash;
	}
	
	public RouteToken(DataChunk dc) {
		hash = new ItemHash(dc.getChunk("hash"));
	}

	public static RouteToken unwrap(DataChunkWrapper wrapper) {
		return (wrapper != null) ? new RouteToken(wrapper.getDataChunk()) : null;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof RouteToken) {
			RouteToken other = (RouteToken)obj;
			return hash.equals(other.hash);
		}
		else {
			// Reached only for objects that are not a RouteToken, where Object.equals is identity
			// and so returns false after the check above.
			return super.equals(obj);
		}
	}

	public ItemHash getHash() {
		return hash;
	}

	@Override
	public int hashCode() {
		return hash.hashCode();
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("hash", hash);
		return result;
	}

}
