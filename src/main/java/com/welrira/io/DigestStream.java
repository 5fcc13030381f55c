/*
 * Output stream that stores nothing and instead feeds every written byte to a MessageDigest, SHA-1
 * unless one is passed in; close finishes the hash, which getDigest returns, and before close
 * getDigest returns null.
 */
package com.welrira.io;

import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestStream extends OutputStream {
	public final MessageDigest messageDigest;
	public byte[] digest;

	public DigestStream() {
		try {
			this.messageDigest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException exception) {
			throw new RuntimeException(exception);
		}
	}

	public DigestStream(final MessageDigest messageDigest) {
		this.messageDigest = messageDigest;
	}

	@Override
	public void close() {
		// Only the first close computes the hash, since digest() also resets the MessageDigest.
		if (this.digest == null)
			this.digest = this.messageDigest.digest();
	}

	public byte[] getDigest() {
		return this.digest;
	}

	@Override
	public void write(final byte[] b, final int off, final int len) {
		this.messageDigest.update(b, off, len);
	}

	@Override
	public void write(final byte[] b) {
		this.messageDigest.update(b, 0, b.length);
	}

	@Override
	public void write(int b) {
		this.messageDigest.update((byte) (b & 0xff));
	}
}
