/*
 * Inflates one zlib record from an underlying stream and serves the inflated bytes as an
 * InputStream. The record starts with its compressed length, which read fetches through
 * IOUtil.decodeValue on the first call after initialize. After that, read refills the Inflater
 * from inputBuffer and never asks the source for more than the compressed bytes still owed. sync
 * skips any compressed bytes left so the source lands after the record. close frees the Inflater,
 * after which initialize and read throw IllegalStateException.
 */
package com.welrira.net.protocol;

import com.pellevio.io.IOUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

public class ZDecompressor extends InputStream implements IDecompressor {

  public Inflater inflater;
  public byte[] inputBuffer;
  public InputStream input;
  /** -1 until the compressed length prefix has been read; then the compressed bytes still to read */
  public int remaining;
  public boolean finished;
  /** buffer reused by the single-byte read() */
  public final byte[] singleByte;

  public ZDecompressor() {
    this(512);
  }

  public ZDecompressor(int size) {
    // Each refill needs a buffer of at least one byte to move the source forward.
    if (size < 1) throw new IllegalArgumentException();
    singleByte = new byte[1];
    inflater = new Inflater();
    inputBuffer = new byte[size];
  }

  public int read(byte[] buf, int offset, int length) throws IOException {
    // Any negative operand makes the OR negative, which also catches offset+length overflowing;
    // offset 2 and length 5 on a 6-byte buffer give 6-7=-1 and throw.
    if (
      (offset | length | offset + length | buf.length - (offset + length)) < 0
    ) throw new IndexOutOfBoundsException();
    if (inflater == null) throw new IllegalStateException();
    if (length == 0) return 0;
    if (finished) return -1;
    // The prefix is read lazily here, not in initialize.
    if (remaining == -1)
      remaining = IOUtil.decodeValue(input);
    do {
      try {
        int n = inflater.inflate(buf, offset, length);
        if (n != 0) return n;
        // The record ends when there is no output and the Inflater is either finished or needs a
        // dictionary, which this class never sets.
        if (inflater.finished() || inflater.needsDictionary()) break;
        if (inflater.needsInput()) {
          // Every prefixed byte has been consumed yet more input is wanted, so the record is cut
          // short.
          if (remaining == 0) throw new EOFException();
          int n2 = input.read(
            inputBuffer,
            0,
            Math.min(inputBuffer.length, remaining)
          );
          if (n2 == -1) throw new EOFException();
          remaining -= n2;
          inflater.setInput(inputBuffer, 0, n2);
        }
      } catch (DataFormatException ex) {
        throw new ZipException(ex.toString());
      }
    } while (true);
    finished = true;
    return -1;
  }

  public int read() throws IOException {
    byte[] b = singleByte;
    if (read(b, 0, 1) == -1) return -1;
    return b[0] & 255;
  }

  public long skip(long n) throws IOException {
    byte[] b = new byte[1];
    long j = 0;

    while (j < n) {
      if (read(b, 0, 1) == -1) return j;
      ++j;
    }

    return n;
  }

  public void close() {
    if (inflater != null) {
      inflater.end();
      inflater = null;
      inputBuffer = null;
    }
  }

  @Override
  public InputStream initialize(InputStream source) {
    if (inflater == null) throw new IllegalStateException();
    input = source;
    remaining = -1;
    finished = false;
    inflater.reset();
    return this;
  }

  @Override
  public byte getAlgorithm() {
    return 1;
  }

  @Override
  public void sync() throws EOFException {
    try {
      // The post-decrement leaves remaining negative once the skipping ends.
      for (; remaining-- > 0; ) if (input.read() == -1) throw new EOFException();

      finished = true;
    } catch (Throwable t) {
      // An IOException from the source passes through rethrow unchanged, though the method
      // declares only EOFException.
      throw rethrow(t);
    }
  }

  // Rethrows any exception, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
