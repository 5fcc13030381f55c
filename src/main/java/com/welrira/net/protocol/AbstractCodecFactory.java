/*
 * Picks one compressor at construction from the codec ids a peer offers. Decompressors are created
 * on demand per algorithm id and cached in a map until close releases them. Subclasses supply only
 * the algorithm-1 compressor.
 */
package com.welrira.net.protocol;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AbstractCodecFactory implements ICodecFactory, Identifiers
{
    // preferred order: deflate first, then no compression
    public static final byte[] DEFAULT_CODEC_IDS = { 1, 0 };

	public final LinkedHashMap<Byte, IDecompressor> decompressors = new LinkedHashMap<Byte, IDecompressor>();
	public final ICompressor compressor;

	/**
	 * Walks DEFAULT_CODEC_IDS in order and takes the first id also present in codecIds; e.g.
	 * codecIds {0} skips 1 and yields a NullCompressor. With no overlap it throws.
	 */
	public AbstractCodecFactory(byte[] codecIds)
    {
        final Set<Byte> ids = new LinkedHashSet<Byte>();

        for (byte id : codecIds)
            ids.add(id);

        for (byte id: DEFAULT_CODEC_IDS)
        {
            if (ids.contains(id))
            {
                ICompressor compressor = null;

                switch (id)
                {
                    case 0:
                        compressor = new NullCompressor();
                        break;
                    case 1:
                        compressor = this.createZCompressor();
                        break;
                }

                if (compressor != null)
                {
                    this.compressor = compressor;

                    // Returning here is required: compressor is final, must be assigned exactly
                    // once, and must not reach the throw below.
                    return;
                }
            }
        }

        throw new RuntimeException("No supported codec found");
    }

	public void close()
	{
		for (IDecompressor decompressor : this.decompressors.values())
			decompressor.close();
	}

    public abstract ICompressor createZCompressor();

	public ICompressor getCompressor()
	{
		return this.compressor;
	}

	/**
	 * Unknown algorithm ids return null and are not cached, so callers must check; the receive
	 * path turns null into an EOFException.
	 */
	public IDecompressor getDecompressor(byte algorithm)
	{
		IDecompressor decompressor = this.decompressors.get(algorithm);

		if (decompressor == null)
		{
            switch (algorithm)
            {
                case 0:
                    decompressor = new NullDecompressor();
                    break;
                case 1:
                    decompressor = new ZDecompressor();
                    break;
            }

			if (decompressor != null)
				this.decompressors.put(algorithm, decompressor);
		}

		return decompressor;
	}
}
