/*
 * Writes a packet onto a raw stream and reports the compression-algorithm byte it uses.
 */
package com.welrira.net.protocol;

import java.io.IOException;
import java.io.OutputStream;

public interface ICompressor extends Identifiers {
	void writePacket(DataPacket packet, OutputStream rowStream) throws IOException;
	byte getAlgorithm();
}
