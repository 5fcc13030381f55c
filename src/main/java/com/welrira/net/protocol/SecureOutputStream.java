/*
 * Encrypts output into chunks of at most chunkSize plaintext bytes. Each write feeds the cipher
 * with update calls. flushChunk finishes the chunk with doFinal and writes its ciphertext length
 * in 7-bit groups, then the ciphertext, which is the format SecureInputStream reads. remaining
 * counts the plaintext room left in the current chunk, and bufferedCount counts the ciphertext
 * already produced into encryptedBuffer.
 */
package com.welrira.net.protocol;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class SecureOutputStream extends OutputStream {
    public final byte[] encryptedBuffer;

    public final Cipher cipher;

    public final int chunkSize;

    public final OutputStream out;

    public volatile boolean closed;

    public int bufferedCount;

    public int remaining;

    public SecureOutputStream(OutputStream out, String algorithm, Key key, AlgorithmParameterSpec paramSpec) {
        this(out, algorithm, key, paramSpec, 8192);
    }
    
    public SecureOutputStream(OutputStream out, String algorithm,
            Key key, AlgorithmParameterSpec paramSpec, int chunkSize) {
        this.out = out;
        try {
            cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
        }
        catch (GeneralSecurityException gse) {
            throw new RuntimeException(gse);
        }
        this.chunkSize = chunkSize;
        // Sized for the output of a full chunk, so the updates and the doFinal of any chunk fit
        // without a ShortBufferException.
        encryptedBuffer = new byte[cipher.getOutputSize(chunkSize)];
        // remaining equal to chunkSize means that no plaintext is pending; flush relies on this.
        remaining = chunkSize;
    }

    public final byte[] singleByte = new byte[1];

    public void write(int b) throws IOException {
        if (closed) {
            throw new IOException("C");
        }

        // flush an encrypted chunk if needed
        if (remaining == 0) {
            // A full chunk is sent only at the next write or flush, so a write that exactly fills
            // it sends nothing yet.
            flushChunk();
        }

        // update the encrypted chunk
        byte[] singleByte = this.singleByte;
        singleByte[0] = (byte)b;
        try {
            bufferedCount += cipher.update(singleByte, 0, 1, encryptedBuffer, bufferedCount);
        }
        catch (ShortBufferException sbe) {
            throw new IOException(sbe.toString());
        }
        --remaining;
    }

    public void write(byte[] bytes, int offset, int count) throws IOException {
        int i = offset + count;

        if ((offset | count | i | (bytes.length - i)) < 0) {
            throw new IndexOutOfBoundsException();
        }

        if (closed) {
            throw new IOException("C");
        }

        while (count > 0) {
            // flush an encrypted chunk if needed
            if (remaining == 0) {
                flushChunk();
            }

            // Splits writes across chunk boundaries. Example: with remaining 100 and count 300,
            // 100 bytes go now, the chunk is flushed, and 200 go into the next chunk.
            int wrote = Math.min(count, remaining);

            // update the encrypted chunk
            try {
                bufferedCount += cipher.update(bytes, offset, wrote, encryptedBuffer, bufferedCount);
            }
            catch (ShortBufferException sbe) {
                throw new IOException(sbe.toString());
            }

            offset += wrote;
            count -= wrote;
            remaining -= wrote;
        }
    }

    public void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    public final void flushChunk() throws IOException {
        byte[] encryptedBuffer = this.encryptedBuffer;

        // finish the updated encrypted chunk
        int length;
        try {
            // doFinal adds the final block and returns the cipher to its initialized state, so
            // each chunk starts from the same state, which the reader expects.
            length = bufferedCount += cipher.doFinal(encryptedBuffer, bufferedCount);
        }
        catch (Exception e) {
            throw new IOException(e.toString());
        }
        if (length == 0) {
            throw new IOException("O");
        }

        // write the encrypted chunk len
        while (length > 0) {
            // Example: a length of 300 is written as 0xAC (44 with the continuation bit), then
            // 0x02.
            int value = length & 0x7F;
            length >>= 7;

            if (length > 0) {
                value |= 0x80;
            }
            out.write(value);
        }
        out.write(encryptedBuffer, 0, bufferedCount);
        bufferedCount = 0;
        remaining = chunkSize;
    }

    public void close() throws IOException {
        // Only closes the underlying stream; plaintext still pending in the current chunk is
        // written only by flush.
        out.close();
        closed = true;
    }

    public void flush() throws IOException {
        if (closed) {
            throw new IOException("C");
        }

        // Skips the call when nothing is pending, so no chunk without plaintext is ever written.
        if (remaining < chunkSize) {
            flushChunk();
            out.flush();
        }
    }
}
