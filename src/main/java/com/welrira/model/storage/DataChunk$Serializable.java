package com.welrira.model.storage;

/**
 * Implemented by objects that can turn themselves into a DataChunk for storage.
 */
public interface DataChunk$Serializable {
	DataChunk toDataChunk();
}
