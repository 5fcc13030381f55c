/*
 * Holds a second device id and user id pair, mapped to and from a DataChunk under "id.dev.2" and
 * "id.user.2". An instance is empty when both ids are null, and fromDataChunk and getIfNotEmpty
 * give null for such an instance.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class WP8Attributes implements Serializable {

    public final String idDev2;
    public final String idUser2;

    public WP8Attributes(String idDev2, String idUser2) {
        this.idDev2 = idDev2;
        this.idUser2 = idUser2;
    }

    /**
     * A null chunk is allowed and gives an instance with both ids null.
     */
    public WP8Attributes(DataChunk dataChunk) {
        if (dataChunk != null) {
            this.idDev2 = dataChunk.getString("id.dev.2");
            this.idUser2 = dataChunk.getString("id.user.2");
        } else {
            this.idDev2 = this.idUser2 = null;
        }
    }

    /**
     * Same result as new WP8Attributes(dataChunk).getIfNotEmpty(): null for a null chunk or for
     * one with neither key.
     */
    public static WP8Attributes fromDataChunk(DataChunk dataChunk) {
        final WP8Attributes attributes = new WP8Attributes(dataChunk);
        if (isEmpty(attributes.idDev2, attributes.idUser2)) {
            return null;
        } else {
            return attributes;
        }
    }

    /**
     * Blank strings count as present; only two nulls make the pair empty.
     */
    public static boolean isEmpty(String idDev2, String idUser2) {
        return idDev2 == null && idUser2 == null;
    }

    public String getIdDev2() {
        return idDev2;
    }

    public String getIdUser2() {
        return idUser2;
    }

    public WP8Attributes getIfNotEmpty() {
        return isEmpty(idDev2, idUser2) ? null : this;
    }

    @Override
    public DataChunk toDataChunk() {
        final DataChunk dataChunk = new DataChunk();
        if (idDev2 != null) {
            dataChunk.put("id.dev.2", idDev2);
        }
        if (idUser2 != null) {
            dataChunk.put("id.user.2", idUser2);
        }
        return dataChunk;
    }

    @Override
    public String toString() {
        return "WP8Attributes [idDev2=" + idDev2 + ", idUser2=" + idUser2 + "]";
    }
}
