package com.welrira.net.protocol;

import java.io.Closeable;

public interface ICodecFactory extends Closeable {
    ICompressor getCompressor();
    /**
     * Picks the decompressor from the algorithm byte in the header.
     */
    IDecompressor getDecompressor(byte Algorithm);

    @Override
    void close();
}
