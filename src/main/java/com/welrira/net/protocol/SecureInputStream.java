/*
 * Decrypts input written by SecureOutputStream as a series of chunks, each a 7-bit-group length
 * prefix followed by that many ciphertext bytes. readChunk reads one whole chunk, decrypts it with
 * update calls and a final doFinal into plainBuffer, and sets readPos and available. The read and
 * skip methods serve bytes from that buffer and call readChunk only when it is empty. End of
 * stream is reported cleanly only when the input ends exactly at a chunk boundary.
 */
package com.welrira.net.protocol;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class SecureInputStream extends InputStream {
    /**
     * Staging area for ciphertext, bufferSize bytes long (1024 by default); a longer chunk is read
     * through it in several pieces.
     */
    public final byte[] cipherBuffer;

    public final Cipher cipher;

    public final InputStream input;

    /**
     * Grows to fit the largest chunk seen and never shrinks; it starts empty so that the first
     * readChunk sizes it.
     */
    public byte[] plainBuffer;

    public volatile boolean closed;

    /**
     * Plaintext bytes not yet handed out; readPos marks the first of them in plainBuffer.
     */
    public int available;

    public int readPos;

    public SecureInputStream(InputStream input, String algorithm, Key key, AlgorithmParameterSpec paramSpec) {
        this(input, algorithm, key, paramSpec, 1024);
    }

    public SecureInputStream(InputStream input, String algorithm, 
            Key key, AlgorithmParameterSpec paramSpec, int bufferSize) {
        this.input = input;
        cipherBuffer = new byte[bufferSize];
        plainBuffer = new byte[0];
        try {
            cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
        }
        catch (GeneralSecurityException gse) {
            // Algorithm, key or parameter errors surface as an unchecked exception from the
            // constructor.
            throw new RuntimeException(gse);
        }
    }

    public int read() throws IOException {
        if (closed) {
            throw new IOException("C");
        }

        if (available == 0 && !readChunk()) {
            return -1;
        }

        --available;
        return plainBuffer[readPos++] & 0xFF;
    }

    public int read(byte[] bytes, int offset, int count) throws IOException {
        int i = offset + count;

        // The OR is negative if any term is. Example: offset 2, count 5 and length 6 give i = 7
        // and length - i = -1, so the call throws; an int overflow of offset + count is caught the
        // same way.
        if ((offset | count | i | (bytes.length - i)) < 0) {
            throw new IndexOutOfBoundsException();
        }

        if (closed) {
            throw new IOException("C");
        }

        if (count == 0) {
            return 0;
        }

        if (available == 0 && !readChunk()) {
            return -1;
        }

        // A call never spans chunks, so it may return fewer bytes than asked even when more input
        // follows.
        int read = Math.min(available, count);
        System.arraycopy(plainBuffer, readPos, bytes, offset, read);
        readPos += read;
        available -= read;

        return read;
    }

    public int read(byte[] bytes) throws IOException {
        return read(bytes, 0, bytes.length);
    }

    public final boolean readChunk() throws IOException {
        int chunkLen;

        InputStream input = this.input;

        // read encrypted chunk length
        int len = input.read();

        if (len == -1) {
            chunkLen = -1;
        }
        else {
            // Lengths are stored low 7 bits first, with bit 0x80 meaning another byte follows.
            // Example: bytes 0xAC, 0x02 give 0x2C = 44, then 2 << 7 = 256, so 300 in total.
            chunkLen = len & 0x7F;

            for (int shift = 7; (len & 0x80) != 0; shift += 7) {
                len = input.read();

                if (len == -1) {
                    // Input ending inside a length prefix is an error, unlike ending before a
                    // prefix starts.
                    throw new EOFException("S");
                }

                chunkLen |= (len & 0x7F) << shift;
            }
        }

        // check if the stream properly ends here
        if (chunkLen == -1) {
            return false;
        }

        // check if the chunk length is valid
        if (chunkLen == 0) {
            // SecureOutputStream.flushChunk never writes a zero length, so zero means corrupt
            // input.
            throw new IOException("Z");
        }

        Cipher cipher = this.cipher;

        // ensure the plain text buffer is big enough
        int maxLength = cipher.getOutputSize(chunkLen);

        if (plainBuffer.length < maxLength) {
            plainBuffer = new byte[maxLength];
        }

        // read and decrypt the chunk
        int readPos = 0;

        while (chunkLen > 0) {
            byte[] buffer = cipherBuffer;

            int count = Math.min(chunkLen, buffer.length);
            // The input may return fewer bytes than requested; the loop keeps going until the
            // chunk's full length is consumed.
            int read = input.read(buffer, 0, count);

            if (read == -1) {
                throw new EOFException();
            }

            chunkLen -= read;

            try {
                // update may hold bytes back for doFinal, so the plaintext written so far is
                // tracked separately from the ciphertext read.
                read = cipher.update(buffer, 0, read, plainBuffer, readPos);
            }
            catch (ShortBufferException sbe) {
                throw new IOException(sbe.toString());
            }

            readPos += read;
        }

        // finish the decryption; an empty result is reported wrapped like other failures
        try {
            this.readPos = 0;
            // doFinal emits the rest of the chunk and returns the cipher to its initialized state,
            // so every chunk decrypts from the same starting state as the writer used. The local
            // readPos is the decrypted length, while the field is reset to the start of the
            // buffer.
            if (0 == (this.available = readPos + cipher.doFinal(plainBuffer, readPos))) {
                throw new IOException("A");
            }
            return true;
        }
        catch (Exception e) {
            throw new IOException(e.toString());
        }
    }

    public int available() throws IOException {
        if (closed) {
            throw new IOException("C");
        }

        return available;
    }

    public void close() throws IOException {
        input.close();
        closed = true;
    }

    public synchronized void reset() throws IOException {
        // Drops any decrypted bytes still buffered, so the next read starts a new chunk from the
        // reset input.
        available = 0;
        input.reset();
    }

    public long skip(long n) throws IOException {
        if (closed) {
            throw new IOException("C");
        }

        if (n <= 0) {
            return 0;
        }

        // Like read, skip stays within one chunk, and it returns 0 at end of stream.
        if (available == 0 && !readChunk()) {
            return 0;
        }

        long read = Math.min(available, n);
        readPos += read;
        available -= read;

        return read;
    }
}
