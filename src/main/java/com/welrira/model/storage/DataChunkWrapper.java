/*
 * Exposes an object's DataChunk; DataChunk itself returns this.
 */
package com.welrira.model.storage;

public interface DataChunkWrapper {
	DataChunk getDataChunk();
}
