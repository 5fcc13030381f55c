package com.welrira.utils;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkDeserializer;
import com.welrira.model.storage.DataChunkWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.zip.InflaterInputStream;

/**
 * A chunk sent as text: the binary chunk, deflated, then Base64-encoded.
 */
public final class Base64DeflatedWrapper implements DataChunkWrapper {
	public final DataChunk chunk;

	public Base64DeflatedWrapper(DataChunk chunk) {
		this.chunk = chunk;
	}

	/** Null for null text or text that does not decode to a chunk. */
	public static Base64DeflatedWrapper from(String text) {
		if (text == null) {
			return null;
		}
		try (InputStream input = new InflaterInputStream(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(text.trim())))) {
			return new Base64DeflatedWrapper(new DataChunkDeserializer(input).readChunk());
		} catch (IOException | IllegalArgumentException e) {
			return null;
		}
	}

	public DataChunk getDataChunk() {
		return chunk;
	}
}
