package com.welrira.model.storage;

/**
 * Callback that takes each named chunk as it is read.
 */
public interface DataChunkList$Receiver {
	void onNextElement(String name, DataChunk data);
}
