/*
 * Holds symmetric key and IV bytes. It serializes them to a DataChunk under sym.key and sym.iv,
 * and the DataChunk constructor reads them back from the same names. merge combines a server half
 * and a client half byte by byte with XOR into a new key.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;

public class SecretKey implements DataChunk.Serializable {

    public final byte[] symKey;

    public final byte[] symIV;

    public SecretKey(byte[] symKey, byte[] symIV) {
        // Arrays are stored by reference, and the getters return these same arrays.
        this.symKey = symKey;
        this.symIV = symIV;
    }

    public SecretKey(DataChunk chunk) {
        this.symKey = chunk.getByteArray("sym.key");
        this.symIV = chunk.getByteArray("sym.iv");
    }

    public static SecretKey merge(SecretKey serverKey, SecretKey clientKey) {
        byte[] serverSymKey = serverKey.symKey;
        byte[] clientSymKey = clientKey.symKey;
        // Both halves must have equal key lengths, and equal IV lengths, or
        // IllegalArgumentException is thrown.
        if (serverSymKey.length != clientSymKey.length) {
            throw new IllegalArgumentException();
        }
        byte[] symKey = new byte[serverSymKey.length];
        for (int i = 0; i < symKey.length; ++i) {
            // Example: a server byte 0x0F XOR a client byte 0xF0 gives 0xFF at the same index.
            symKey[i] = (byte)(serverSymKey[i] ^ clientSymKey[i]);
        }

        byte[] serverSymIV = serverKey.symIV;
        byte[] clientSymIV = clientKey.symIV;
        if (serverSymIV.length != clientSymIV.length) {
            throw new IllegalArgumentException();
        }
        byte[] symIV = new byte[serverSymIV.length];
        for (int i = 0; i < symIV.length; ++i) {
            symIV[i] = (byte)(serverSymIV[i] ^ clientSymIV[i]);
        }

        return new SecretKey(symKey, symIV);
    }

    public byte[] getSymIV() {
        return symIV;
    }

    public byte[] getSymKey() {
        return symKey;
    }

    /* (non-Javadoc)
     * @see DataChunk.Serializable#toDataChunk()
     */
    public DataChunk toDataChunk() {
        DataChunk chunk = new DataChunk();

        chunk.put("sym.key", symKey);
        chunk.put("sym.iv", symIV);

        return chunk;
    }
}
