/*
 * Models a protocol packet as a fixed six-byte header plus a body of named data chunks, and reads
 * and writes that header on streams. A packet built from an id and one chunk files the chunk under
 * the id in hex, and storage() and storage(key) read chunks back from that shared list. Header
 * packs a version byte, a 24-bit big-endian packet id, a reserved byte and a compression-algorithm
 * byte, and write and fromStream use the same layout.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkList;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
public abstract class DataPacket implements Identifiers.Packets {
	public final DataPacket.Header header;
	public final DataChunkList data;

	public DataPacket(int packetId) {
		this(packetId, new DataChunk());
	}
	
	public DataPacket(int packetId, DataChunk body) {
		// The chunk list is named after the id in hex; for example, id 26 becomes "1a".
		this(
			new DataPacket.Header(packetId),
			new DataChunkList(Integer.toHexString(packetId), body)
		);
	}
	
	public DataPacket(int packetId, DataChunkList data) {
		this(
			new DataPacket.Header(packetId),
			data
		);
	}

	public DataPacket(DataPacket.Header header, DataChunkList data) {
		this.header = header;
		this.data = data;
	}
	
	/**
	 * Returns whichever chunk the list reports as first; for a packet built from a single body
	 * chunk, that is the body.
	 */
	public final DataChunk storage() {
		return data.firstChunk();
	}
	
	public final DataChunk storage(String key) {
		return data.getChunk(key);
	}

    public final void addObject(String key, DataChunk.Serializable serializable) {
        this.data.addDataChunk(key, serializable.toDataChunk());
    }

    /**
     * data is final, so a new body is copied into the existing list rather than replacing it, and
     * the header is left as it was.
     */
    public final void setBody(DataChunkList body) {
    	this.data.copyFrom(body);
    }
    
	public String toFullString() {
		return "(" + header + ", " + data.toFullString() + ")";
	}
	
	@Override
	public String toString() {
		return "(" + header + ", " + data + ")";
	}

	public final static class Header {
		public final byte version;
		public final int packetId;
		public final byte reserved;

		/**
		 * The only header field that can change after construction, through
		 * setCompressionAlgorithm.
		 */
		public byte compressionAlgorithm;

		/**
		 * Uses the current version (3) and compression algorithm 0.
		 */
		public Header(int packetId) {
			this((byte)DataPacket.Header.Versions.CURRENT, packetId, (byte)0);
		}

		public Header(byte version, int packetId, byte algorithm) {
			// Rejects ids that don't fit in 24 bits, since only three bytes are written: 0xFFFFFF
			// passes, while 0x1000000 and any negative id fail.
			if ((0xffffff & packetId) != packetId)
				throw new IllegalArgumentException();

			this.version = version;
			this.packetId = packetId;
			// reserved is always zero for headers built here; the byte-array constructor keeps
			// whatever byte it reads.
			this.reserved = 0x0;
			this.compressionAlgorithm = algorithm;
		}

		/**
		 * Reads the first six bytes in the order write() emits them; a shorter array throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public Header(byte[] buffer) {
			int pos = 0;
			this.version = buffer[pos++];
			// Masking with 255 stops sign extension: bytes 0x00, 0x01, 0xFF give 0x0001FF, which
			// is 511.
			this.packetId = (((buffer[pos++] & 255) << 16) | ((buffer[pos++] & 255) << 8) | ((buffer[pos++] & 255) << 0));
			this.reserved = buffer[pos++];
			this.compressionAlgorithm = buffer[pos++];
		}

		public int getPacketId() {
			return packetId;
		}

		public byte getVersion() {
			return version;
		}

		public byte getCompressionAlgorithm() {
			return compressionAlgorithm;
		}

		public void setCompressionAlgorithm(byte compressionAlgorithm) {
			this.compressionAlgorithm = compressionAlgorithm;
		}

		@Override
		public String toString() {
			// For example, version 3, id 26 and algorithm 0 print as [V3/0x1a/C0].
			String p = Integer.toHexString(packetId);
			StringBuilder sb = new StringBuilder();
			sb.append("[V").append(version).append("/0x").append(p).append("/C");
			sb.append(compressionAlgorithm).append("]");
			return sb.toString();
		}

		public void write(OutputStream dataStream) throws IOException {
			byte[] buffer = new byte[6];
			int pos = 0;
			buffer[pos++] = version;
			buffer[pos++] = (byte)((packetId >> 16) & 0xff);
			buffer[pos++] = (byte)((packetId >> 8) & 0xff);
			buffer[pos++] = (byte)((packetId >> 0) & 0xff);
			buffer[pos++] = reserved;
			buffer[pos++] = compressionAlgorithm;
			dataStream.write(buffer);
		}

		public static DataPacket.Header fromStream(InputStream in) throws EOFException {
			try {
				// Read the packet header
				int pos = 0;
				byte[] header = new byte[6];
				// End of stream before any byte means there is no further packet, and it is
				// reported as null rather than as an error.
				int bytesRead = in.read(header, pos, header.length - pos);
				if (bytesRead == -1)
					return null;

				// read may return fewer bytes than asked for, so reading continues until all six
				// are in; an end of stream partway through the header throws EOFException.
				for (;;) {
					pos += bytesRead;
					if (header.length == pos)
						break;

					bytesRead = in.read(header, pos, header.length - pos);
					if (bytesRead == -1) throw new EOFException();
				}

				return new Header(header);
			} catch (Throwable thrown) {
				// Lets an IOException from the stream escape unchanged, even though only
				// EOFException is declared.
				throw rethrow(thrown);
			}
		}

		// Rethrows any throwable unchanged without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		public interface Versions {
			public static final byte VERSION_3_0 = 3;
			public static final byte CURRENT = VERSION_3_0;
		}
	}
}
