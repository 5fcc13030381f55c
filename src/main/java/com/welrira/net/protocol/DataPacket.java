package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk$Serializable;
import com.welrira.model.storage.DataChunkList;

public abstract class DataPacket implements Identifiers$Packets {
	public final DataPacket$Header header;
	public final DataChunkList data;

	public DataPacket(int packetId) {
		this(packetId, new DataChunk());
	}
	
	/**
	 * The chunk list is keyed by the packet id in lowercase hex, so id 0x1a2b gets the key "1a2b".
	 */
	public DataPacket(int packetId, DataChunk body) {
		this(
			new DataPacket$Header(packetId),
			new DataChunkList(Integer.toHexString(packetId), body)
		);
	}
	
	public DataPacket(int packetId, DataChunkList data) {
		this(
			new DataPacket$Header(packetId),
			data
		);
	}

	public DataPacket(DataPacket$Header header, DataChunkList data) {
		this.header = header;
		this.data = data;
	}
	
	/**
	 * Returns the first chunk, which is the body given to the constructor when one of the id-only
	 * constructors was used.
	 */
	public final DataChunk storage() {
		return data.firstChunk();
	}
	
	public final DataChunk storage(String key) {
		return data.getChunk(key);
	}

    public final void addObject(String key, DataChunk$Serializable serializable) {
        this.data.addDataChunk(key, serializable.toDataChunk());
    }

    /**
     * Copies the entries into the existing list, because the data field is final and cannot be
     * replaced.
     */
    public final void setBody(DataChunkList body) {
    	this.data.copyFrom(body);
    }
    
	public String toFullString() {
		return "(" + header + ", " + data.toFullString() + ")";
	}
	
	@Override
	public String toString() {
		return "(" + header + ", " + data + ")";
	}
}
