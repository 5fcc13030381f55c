/*
 * Wraps an input stream for one compression-algorithm byte, with sync and close around its use.
 */
package com.welrira.net.protocol;

import java.io.Closeable;
import java.io.EOFException;
import java.io.InputStream;

public interface IDecompressor extends Closeable, Identifiers {
	InputStream initialize(InputStream inputStream);

	byte getAlgorithm();
	
	void sync() throws EOFException;
	
	@Override
	void close();
}
