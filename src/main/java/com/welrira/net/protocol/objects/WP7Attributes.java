/*
 * Holds a device id, user ids, a trial flag and a version string, plus an optional nested
 * WP8Attributes made from a second id pair. Both the field and DataChunk constructors pass the
 * nested object through getIfNotEmpty, so wp8Attributes is null whenever both of its ids are null.
 * toDataChunk writes only the fields that are set, except version, and nests the second pair under
 * "wp8.attrs".
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class WP7Attributes implements Serializable {

    public final String idDev;
    public final String idUser;
    public final String idUserFull;
    public final Boolean trial;
    public final String version;
    public final WP8Attributes wp8Attributes;

    public WP7Attributes(String idDev, String idUser, Boolean trial, String version) {
        // Gives no full user id and no second pair, so idUserFull and wp8Attributes end up null.
        this(idDev, idUser, null, null, null, trial, version);
    }

    /**
     * idDev2 and idUser2 are not kept on this object; they only feed the nested WP8Attributes.
     */
    public WP7Attributes(String idDev, String idUser, String idUserFull, String idDev2, String idUser2, Boolean trial, String version) {
        this.idDev = idDev;
        this.idUser = idUser;
        this.idUserFull = idUserFull;
        this.trial = trial;
        this.version = version;
        this.wp8Attributes = new WP8Attributes(idDev2, idUser2).getIfNotEmpty();
    }

    public WP7Attributes(DataChunk dataChunk) {
        this.idDev = dataChunk.getString("id.dev");
        this.idUser = dataChunk.getString("id.user");
        this.idUserFull = dataChunk.getString("id.user.full");
        this.trial = dataChunk.getBoolean("trial");
        this.version = dataChunk.getString("version");
        // The WP8Attributes constructor accepts a null chunk and leaves both ids null, and
        // getIfNotEmpty then turns that empty object into null.
        this.wp8Attributes = new WP8Attributes(dataChunk.getChunk("wp8.attrs")).getIfNotEmpty();
    }

    public String getIdDev() {
        return idDev;
    }

    public String getIdUser() {
        return idUser;
    }

    public String getIdUserFull() {
        return idUserFull;
    }

    public Boolean getTrial() {
        return trial;
    }

    public String getVersion() {
        return version;
    }

    public WP8Attributes getWp8Attributes() {
        return wp8Attributes;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        if (idDev != null) {
            dataChunk.put("id.dev", idDev);
        }
        if (idUser != null) {
            dataChunk.put("id.user", idUser);
        }
        if (idUserFull != null) {
            dataChunk.put("id.user.full", idUserFull);
        }
        if (trial != null) {
            dataChunk.put("trial", trial.booleanValue());
        }
        // version is written even when null, unlike the other fields.
        dataChunk.put("version", version);
        if (wp8Attributes != null) {
            dataChunk.put("wp8.attrs", wp8Attributes.toDataChunk());
        }
        return dataChunk;
    }

    @Override
    public String toString() {
        return "WP7Attributes [idDev=" + idDev + ", idUser=" + idUser + ", idUserFull=" + idUserFull + ", trial=" + trial + ", version=" + version + ", wp8Attributes=" + wp8Attributes + "]";
    }
}
