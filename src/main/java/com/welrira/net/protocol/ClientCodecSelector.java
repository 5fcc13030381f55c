/*
 * Codec factory supplying a DeflateCompressor for algorithm 1; all selection logic is inherited.
 */
package com.welrira.net.protocol;

import unnamed.DeflateCompressor;

public class ClientCodecSelector extends AbstractCodecFactory
{
	public ClientCodecSelector(byte[] schemes)
	{
		super(schemes);
	}

	@Override
    public ICompressor createZCompressor()
    {
        return new DeflateCompressor();
    }
}
