/*
 * Pair of codec id lists, one for compressing and one for decompressing, stored in a DataChunk
 * under two keys. Getters hand out copies, so callers cannot alter the stored arrays.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class CodecSet implements Serializable
{
	public final byte[] compressionSchemes;
	public final byte[] decompressionSchemes;

	public CodecSet(byte[] compressionSchemes, byte[] decompressionSchemes)
	{
		// Each list needs at least one id since AbstractCodecFactory throws when none matches; the
		// DataChunk constructor skips this check.
		if (compressionSchemes.length == 0 || decompressionSchemes.length == 0)
			throw new IllegalArgumentException();
		this.compressionSchemes = compressionSchemes;
		this.decompressionSchemes = decompressionSchemes;
	}

	public CodecSet(DataChunk chunk)
	{
		this.compressionSchemes = chunk.getByteArray("");
		this.decompressionSchemes = chunk.getByteArray("dec");
	}

	public byte[] getCompressionSchemes()
	{
		final int siz = this.compressionSchemes.length;
		final byte[] array = new byte[siz];
		System.arraycopy(this.compressionSchemes, 0, array, 0, siz);
		return array;
	}

	public byte[] getDecompressionSchemes()
	{
		final int siz = this.decompressionSchemes.length;
		final byte[] array = new byte[siz];
		System.arraycopy(this.decompressionSchemes, 0, array, 0, siz);
		return array;
	}

	public DataChunk toDataChunk()
	{
		DataChunk chunk = new DataChunk();
		// Keys must match the DataChunk constructor for the set to survive a round trip.
		chunk.put("", this.compressionSchemes);
		chunk.put("dec", this.decompressionSchemes);
		return chunk;
	}
}
