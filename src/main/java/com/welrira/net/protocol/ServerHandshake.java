/*
 * Carries the server's session id and its encoded RSA public key. toDataChunk stores them under
 * session and rsa.pub.asn1, and the DataChunk constructor reads them back from the same keys. Both
 * arrays are kept by reference, never copied.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;

public class ServerHandshake implements DataChunk.Serializable {

    public final byte[] rsaPublicKey;

    public final byte[] sessionId;

    public ServerHandshake(byte[] sessionId, byte[] rsaPublicKey) {
        this.sessionId = sessionId;
        this.rsaPublicKey = rsaPublicKey;
    }

    public ServerHandshake(DataChunk chunk) {
        this.sessionId = chunk.getByteArray("session");
        this.rsaPublicKey = chunk.getByteArray("rsa.pub.asn1");
    }

    public byte[] getRsaPublicKey() {
        return rsaPublicKey;
    }

    public byte[] getSessionId() {
        return sessionId;
    }

    /* (non-Javadoc)
     * @see DataChunk.Serializable#toDataChunk()
     */
    public DataChunk toDataChunk() {
        DataChunk chunk = new DataChunk();

        chunk.put("session", sessionId);
        chunk.put("rsa.pub.asn1", rsaPublicKey);

        return chunk;
    }
}
