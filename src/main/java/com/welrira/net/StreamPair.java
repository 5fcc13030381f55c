/*
 * Holds one input stream and one output stream together in final fields.
 */
package com.welrira.net;

import java.io.InputStream;
import java.io.OutputStream;

public final class StreamPair
{
	public final InputStream in;
	public final OutputStream out;

	public StreamPair(InputStream in, OutputStream out)
	{
		this.in = in;
		this.out = out;
	}
}
