/*
 * Decompressor for Compression.NONE: initialize returns the given stream unchanged, and close and
 * sync do nothing.
 */
package com.welrira.net.protocol;

import java.io.InputStream;

/**
 * The generic no-compression decompressor. 
 *
 */
public class NullDecompressor implements IDecompressor {
	@Override
	public void close() {
	}

	@Override
	public byte getAlgorithm() {
		return Identifiers.Compression.NONE;
	}

	@Override
	public InputStream initialize(InputStream input) {
		return input;
	}

	@Override
	public void sync() {
	}
}
