/*
 * Parses a compact binary encoding into DataChunk objects. A chunk is a varint size followed by a
 * varint entry count; each entry is a string key, one type byte and the value, and nested chunks
 * recurse through readChunk. Multi-byte numbers are big-endian, sizes are 7-bit varints, and
 * strings are UTF-8 bytes optionally passed through the StringPool. Catch-all blocks rethrow
 * checked failures, so an IOException from the stream can leave methods that declare only
 * EOFException.
 */
package com.welrira.model.storage;

import com.welrira.utils.BootstrapUtils;
import com.welrira.utils.StringPool;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;

import unnamed.BundleHelper;
import unnamed.ChunkInputStream;
import unnamed.ChunkReader;

public class BinaryDeserializer implements ChunkReader {
    public final InputStream input;
    public final StringPool stringPool;

    public BinaryDeserializer(InputStream inputStream, StringPool stringPool) {
        this.input = inputStream;
        this.stringPool = stringPool;
    }

    public final byte readByte() throws IOException {
		final int c = input.read();

		if (c == -1) {
			throw new EOFException();
		}

		return (byte) c;
	}

    public final int readInt() throws IOException {
		final InputStream in = input;
		final int ch1 = in.read();
		final int ch2 = in.read();
		final int ch3 = in.read();
		final int ch4 = in.read();

		// A read that returns -1 makes the OR negative, so one check catches end of input at any
		// of the four bytes.
		if ((ch1 | ch2 | ch3 | ch4) < 0) {
			throw new EOFException();
		}

		// Big-endian: the bytes 0x00 0x00 0x01 0x02 give 258.
		return ((ch1 << 8 | ch2) << 8 | ch3) << 8 | ch4;
	}

    public final long readLong() throws IOException {
		// The high int is read first, and the low word is masked to 32 bits so its sign does not
		// spill into the high word.
		return ((long) readInt()) << 32L | ((long) readInt() & 0xffffffffl);
	}

    public final DataChunk readEntries() throws EOFException, UTFDataFormatException {
		try {
			final DataChunk result = new DataChunk();
			final int count = readSize();

			// Each entry is a key, then a type code, then the value in the layout that code
			// selects; an unknown code aborts the whole chunk.
			for (int i = 0; i < count; ++i) {
				final String key = readString();
				final byte type = readByte();

				Object value;

				switch (type) {
					case 0: { // boolean
						final int flag = input.read();

						if (flag == -1) {
							throw new EOFException();
						}

						// Only 0 and 1 are accepted as booleans; any other byte is rejected as
						// malformed.
						if (flag != 0 && flag != 1) {
							throw new IOException(BundleHelper.concat("B:", flag));
						}

						value = new Boolean(flag != 0);
						break;
					}

					case 1: { // byte
						value = new Byte(readByte());
						break;
					}

					case 2: { // short
						final int ch1 = input.read();
						final int ch2 = input.read();

						if ((ch1 | ch2) < 0) {
							throw new EOFException();
						}

						value = new Short((short) (ch1 << 8 | ch2));
						break;
					}

					case 3: { // int
						value = new Integer(readInt());
						break;
					}

					case 4: { // long
						value = new Long(readLong());
						break;
					}

					case 5: { // float
						value = new Float(Float.intBitsToFloat(readInt()));
						break;
					}

					case 6: { // double
						value = new Double(Double.longBitsToDouble(readLong()));
						break;
					}

					case 7: { // string
						value = readString();
						break;
					}

					case 8: { // nested chunk
						value = readChunk();
						break;
					}

					// Eight flags per byte, lowest bit first; a new byte is read at every index
					// divisible by 8, so 10 flags consume 2 bytes.
					case 100: { // boolean array, packed as bits
						final boolean[] values = new boolean[readSize()];
						byte bitset = 0;

						for (int n = 0; n < values.length; ++n) {
							final int idx = n & 7;

							if (idx == 0) {
								bitset = readByte();
							}

							values[n] = (bitset & (1 << idx)) != 0;
						}

						value = values;
						break;
					}

					case 101: { // byte array
						final byte[] values = new byte[readSize()];
						final InputStream input = this.input;
						int remaining = values.length;
						int offset = 0;

						// One read may return fewer bytes than asked for, so this loops until the
						// array is full or the stream ends.
						while (remaining > 0) {
							final int chunkSize = input.read(values, offset, remaining);

							if (chunkSize == -1) {
								throw new EOFException();
							}

							remaining -= chunkSize;
							offset += chunkSize;
						}

						value = values;
						break;
					}

					case 102: { // short array
						final short[] values = new short[readSize()];

						for (int n = 0; n < values.length; ++n) {
							final int ch1 = input.read();
							final int ch2 = input.read();

							if ((ch1 | ch2) < 0) {
								throw new EOFException();
							}

							values[n] = (short) (ch1 << 8 | ch2);
						}

						value = values;
						break;
					}

					case 103: { // int array
						final int[] values = new int[readSize()];

						for (int n = 0; n < values.length; ++n) {
							values[n] = readInt();
						}

						value = values;
						break;
					}

					case 104: { // long array
						final long[] values = new long[readSize()];

						for (int n = 0; n < values.length; ++n) {
							values[n] = readLong();
						}

						value = values;
						break;
					}

					case 105: { // float array
						final float[] values = new float[readSize()];

						for (int n = 0; n < values.length; ++n) {
							values[n] = Float.intBitsToFloat(readInt());
						}

						value = values;
						break;
					}

					case 106: { // double array
						final double[] values = new double[readSize()];

						for (int n = 0; n < values.length; ++n) {
							values[n] = Double.longBitsToDouble(readLong());
						}

						value = values;
						break;
					}

					case 107: { // string array
						final String[] values = new String[readSize()];

						for (int n = 0; n < values.length; ++n) {
							values[n] = readString();
						}

						value = values;
						break;
					}

					case 108: { // chunk array
						final DataChunk[] values = new DataChunk[readSize()];

						for (int n = 0; n < values.length; ++n) {
							values[n] = readChunk();
						}

						value = values;
						break;
					}

					default:
						throw new IOException(BundleHelper.concat("dcT:", type));
				}

				result.putValue(value, key);
			}

			return result;
		} catch (Throwable thrown) {
			// Any Throwable, checked or not, passes on unchanged; rethrowUnchecked never returns,
			// and the throw keyword is there only to satisfy the compiler.
			throw rethrowUnchecked(thrown);
		}
	}

    @Override
    public DataChunk readChunk() throws EOFException, UTFDataFormatException {
		final int size = readSize();
		// The entries are parsed by a separate deserializer over a ChunkInputStream built from
		// this reader and the size; the stream is closed in finally even when parsing fails.
		final ChunkInputStream chunkStream = new ChunkInputStream(this, size);
		try {
			return new BinaryDeserializer(chunkStream, stringPool).readEntries();
		} finally {
			chunkStream.close();
		}
	}

    @Override
    public void readObject(DataChunkList.Receiver element) throws EOFException, UTFDataFormatException {
		// Each element is a name string followed by a nested chunk, delivered to the receiver in
		// stream order.
		for (int i = 0, count = readSize(); i < count; ++i) {
			element.onNextElement(readString(), readChunk());
		}
	}

	public int readSize() throws EOFException {
		try {
			int value = 0, shift = 0, octet;

			// Little-endian base-128: each byte adds its low 7 bits at the current shift, and bit
			// 0x80 means another byte follows, so 0xAC 0x02 gives 44 + 2*128 = 300.
			do {
				octet = input.read();

				if (octet == -1) {
					throw new EOFException();
				}

				// A fifth byte is the last one allowed; reaching shift 35 means the size cannot
				// fit in an int.
				if (shift > 28) {
					throw new IOException(BundleHelper.concat("dcS:", shift));
				}

				value = value | (octet & 0x7f) << shift;
				shift += 7;
			} while ((octet & 0x80) == 0x80);

			// The high bits of a fifth byte can make the value negative, and no size may be
			// negative.
			if (value < 0) {
				throw new IOException(BundleHelper.concat("dcS:", value));
			}

			return value;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

    public String readString() throws EOFException, UTFDataFormatException {
		try {
			final int size = readSize();
			final byte[] data = new byte[size];
			final InputStream input = this.input;
			int remaining = size;
			int offset = 0;

			while (remaining > 0) {
				final int chunkSize = input.read(data, offset, remaining);

				if (chunkSize == -1) {
					throw new EOFException();
				}

				remaining -= chunkSize;
				offset += chunkSize;
			}

			final String value = BootstrapUtils.fromUTF8(data, 0, data.length);

			// When a pool is given, the result goes through stringPool.get; a null pool returns
			// the decoded string as it is.
			return stringPool != null ? stringPool.get(value) : value;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	// Rethrows any exception, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
