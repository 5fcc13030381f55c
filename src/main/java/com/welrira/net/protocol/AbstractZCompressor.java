/*
 * Writes a packet either compressed or raw, whichever the measured savings favour, after setting
 * the header's algorithm id to match. Subclasses supply the compressing stream and a hook for
 * logging savings.
 */
package com.welrira.net.protocol;

import com.pellevio.io.IOUtil;
import com.welrira.model.storage.DataChunkSerializer;

import java.io.IOException;
import java.io.OutputStream;

import unnamed.MeasuringByteStream;

public abstract class AbstractZCompressor implements ICompressor
{
	public abstract OutputStream createCompressingStream(OutputStream out);

	public final byte getAlgorithm()
	{
		return 1;
	}

	public abstract void logSpaceSavings(int savings);

	public final void writePacket(DataPacket packet, OutputStream out) throws IOException
	{
		MeasuringByteStream compressed = new MeasuringByteStream();
		OutputStream stream = this.createCompressingStream(compressed);
		final DataChunkSerializer s1 = new DataChunkSerializer(stream);
		s1.write(packet.data);
		// Closing finishes the compressing stream so its trailing output is counted in
		// compressed.size().
		stream.close();

		MeasuringByteStream uncompressed = new MeasuringByteStream();
		final DataChunkSerializer s2 = new DataChunkSerializer(uncompressed);
		s2.write(packet.data);
		uncompressed.close();

		final int compressedSize = compressed.size();
		final int uncompressedSize = uncompressed.size();

		MeasuringByteStream sequence;
		byte algorithm = 0;
        final int length = IOUtil.getEncodedLength(compressedSize);
        // percentage saved by compression, including the encoded length prefix
        final int savingsPercent = uncompressedSize == compressedSize + length ? 0 :
			uncompressedSize == 0 ? Integer.MIN_VALUE :
				((uncompressedSize - compressedSize - length) * 100 / uncompressedSize);
        // E.g. 200 raw bytes compressing to 150 with a 2-byte length prefix give
        // (200-150-2)*100/200 = 24, so compression is used; empty data gives MIN_VALUE and stays
        // raw.
        final boolean compress = savingsPercent >= 5;

		if (compress)
		{
			this.logSpaceSavings(savingsPercent);

			algorithm = this.getAlgorithm();
			sequence = compressed;
		}
		else
			sequence = uncompressed;

		packet.header.setCompressionAlgorithm(algorithm);
		packet.header.write(out);

		// Only compressed bodies carry the size prefix, so readers must branch on the header's
		// algorithm id.
		if (compress)
			IOUtil.encodeValue(out, compressedSize);

		sequence.writeTo(out);
	}
}
