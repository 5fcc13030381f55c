/*
 * Holds a token string and a sandbox flag as an immutable value. It is built either from its two
 * parts or from a DataChunk, and it writes itself back under the same "token" and "is-sandbox"
 * keys that the chunk constructor reads. Equality and hashing use both fields.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class P24Token implements DataChunk.Serializable {
    public final String token;
    public final boolean sandbox;

    public P24Token(String token, boolean sandbox) {
        this.token = token;
        this.sandbox = sandbox;
    }

    public P24Token(DataChunk dc) {
        this.token = dc.getString("token");
        this.sandbox = dc.getBoolean("is-sandbox");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof P24Token)) {
            return false;
        }

        final P24Token other = (P24Token) obj;
        // The cheap flag comparison runs first. The token itself is compared only when the flags
        // match, and it must be non-null.
        if (this.isSandbox() != other.isSandbox()) return false;

        return this.getToken().equals(other.getToken());
    }

    public String getToken() {
        return this.token;
    }

    @Override
    public int hashCode() {
        // Mixes the flag into the token's hash, so tokens that differ only by sandbox hash
        // differently: a token hash h gives h*31+1 when sandbox is true and h*31 when it is false.
        return this.getToken().hashCode() * 31 + (this.isSandbox() ? 1 : 0);
    }

    public boolean isSandbox() {
        return this.sandbox;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dc = new DataChunk();
        dc.put("token", token);
        dc.put("is-sandbox", this.sandbox);
        return dc;
    }
}
