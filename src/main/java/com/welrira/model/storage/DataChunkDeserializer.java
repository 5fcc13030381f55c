/*
 * Reads chunks back from binary data or JSON text, choosing the backend once at construction: an
 * InputStream gets a BinaryDeserializer and a Reader a JSONDeserializer. readChunk and readObject
 * just forward to that backend. fromByteArray wraps the bytes in a stream, so it always takes the
 * binary path.
 */
package com.welrira.model.storage;

import com.welrira.utils.StringPool;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UTFDataFormatException;

import unnamed.ChunkReader;

public final class DataChunkDeserializer {
	public final ChunkReader backend;

	public DataChunkDeserializer(InputStream input) {
		this(input, null);
    }

	public DataChunkDeserializer(Reader reader) {
		this(reader, null);
    }

	/**
	 * pool goes to the backend as given; the one-argument constructors pass null.
	 */
	public DataChunkDeserializer(InputStream input, StringPool pool) {
		backend = new BinaryDeserializer(input, pool);
	}

	public DataChunkDeserializer(Reader reader, StringPool pool) {
		backend = new JSONDeserializer(reader, pool);
	}

	public DataChunk readChunk() throws JSONDeserializer.JSONSyntaxException, EOFException, UTFDataFormatException {
		return backend.readChunk();
	}

	public void readObject(DataChunkList.Receiver receiver) throws JSONDeserializer.JSONSyntaxException, EOFException, UTFDataFormatException {
		backend.readObject(receiver);
	}

	public static DataChunk fromByteArray(byte[] input) throws JSONDeserializer.JSONSyntaxException, EOFException, UTFDataFormatException {
		return fromByteArray(input, null);
	}

	public static DataChunk fromByteArray(byte[] input, StringPool pool) throws JSONDeserializer.JSONSyntaxException, EOFException, UTFDataFormatException {
		return new DataChunkDeserializer(new ByteArrayInputStream(input), pool).readChunk();
	}
}
