/*
 * A connection that hands out an output stream and an input stream, plus sync and close.
 */
package com.welrira.net.protocol;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IChannel {

	public OutputStream prepareOutput();
	public InputStream prepareInput() throws EOFException;
	public void sync() throws IOException;
	public void close();
}
