/*
 * Keys on the first 25 bytes, zero-padded when shorter, while getBytes returns the whole array.
 */
package unnamed;

import java.util.Arrays;

public final class FixedBytesWrapper extends ByteArrayKey {
	public final byte[] bytes;

	public FixedBytesWrapper(byte[] bytes) {
		super(Arrays.copyOfRange(bytes, 0, 25));
		this.bytes = bytes;
	}

	@Override
	public final byte[] getBytes() {
		return bytes;
	}
}
