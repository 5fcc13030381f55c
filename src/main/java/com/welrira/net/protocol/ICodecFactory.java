package com.welrira.net.protocol;

import java.io.Closeable;

public interface ICodecFactory extends Closeable {
    ICompressor getCompressor();
    /**
     * Picks the decompressor from the algorithm byte in the header; null for an algorithm it
     * doesn't know.
     */
    IDecompressor getDecompressor(byte Algorithm);

    @Override
    void close();
}
