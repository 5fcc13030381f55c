/*
 * Closes a possibly null stream and swallows only IOException; runtime exceptions thrown by close
 * still propagate.
 */
package com.welrira.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class Streams {
	/** Closes the stream if there is one; a failure to close is ignored. */
	public static void closeQuietly(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException ignored) {
			}
		}
	}
}
