/*
 * Wraps each channel from the delegate factory in a PrintingChannel; all of them write to one
 * auto-flushing print stream opened on the file given by name.
 */
package com.welrira.net.protocol;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import unnamed.PrintingChannel;

public class DebugChannelFactory extends WrappingChannelFactory {
	public final PrintStream printStream;

	public DebugChannelFactory(ChannelFactory delegate, String name) {
		super(delegate);
		try {
			printStream = new PrintStream(new FileOutputStream(name), true);
		} catch (FileNotFoundException e) {
			// A file that can't be opened fails construction, and the thrown exception carries
			// only the original exception's text.
			throw new RuntimeException(e.toString());
		}
	}

	@Override
	public IChannel wrap(final IChannel channel) {
		return new PrintingChannel(channel, printStream);
	}
}
