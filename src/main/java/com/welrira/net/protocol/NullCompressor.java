/*
 * Compressor that writes a packet uncompressed: the header first, then its data chunks.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunkSerializer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The general no-compression compressor.
 * 
 *
 */
public class NullCompressor implements ICompressor {
	@Override
	public byte getAlgorithm() {
		return Identifiers.Compression.NONE;
	}

	@Override
	public void writePacket(DataPacket packet, OutputStream output)
			throws IOException {
		// Stamps NONE into the header before writing it, so the written header records this
		// algorithm.
		packet.header.setCompressionAlgorithm(getAlgorithm());
		packet.header.write(output);
		new DataChunkSerializer(output).write(packet.data);
	}
}
