/*
 * Wraps one DataWriter and forwards chunks, lists and flush calls to it. The constructor chosen
 * picks the writer: StreamChunkWriter for an OutputStream, using size or 128, and JSONChunkWriter
 * for a Writer.
 */
package com.welrira.model.storage;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import unnamed.ChunkWriter;
import unnamed.DataWriter;
import unnamed.StreamChunkWriter;
import unnamed.JSONChunkWriter;

/**
 * Writes to a binary stream or, for a character Writer, as JSON text.
 */
public final class DataChunkSerializer {

	public final DataWriter writer;

	public DataChunkSerializer(OutputStream output) {
		this(new StreamChunkWriter(128, output));
	}

	public DataChunkSerializer(int size, OutputStream output) {
		this(new StreamChunkWriter(size, output));
	}

	public DataChunkSerializer(Writer writer) {
		this(new JSONChunkWriter(writer, 20));
	}

	public DataChunkSerializer(DataWriter writer) {
		this.writer = writer;
	}

	public void write(DataChunk chunk) throws IOException {
        writer.writeChunk(chunk);
	}

	public void write(DataChunkList data) throws IOException {
		writer.writeList(data);
	}

	public void flush() throws IOException {
		writer.flush();
	}

	/**
	 * Builds a ChunkWriter around data and returns its buffer field, with no stream involved.
	 */
	public static byte[] toByteArray(DataChunk data) {
		final ChunkWriter writer = new ChunkWriter(data);
		return writer.buffer;
	}
}
