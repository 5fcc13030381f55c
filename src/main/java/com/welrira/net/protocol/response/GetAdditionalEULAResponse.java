/*
 * Carries an additional EULA as plain text plus an EULAUrl, both required by the filling
 * constructor.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.EULAUrl;

public class GetAdditionalEULAResponse extends DataPacket {
    public GetAdditionalEULAResponse(String plainText, EULAUrl eulaUrl) {
        this();
        DataChunk storage = storage();

        // Both arguments are checked before anything is stored, so a null leaves no partial entry.
        if(plainText == null || eulaUrl == null) {
            throw new NullPointerException();
        }

        storage.put("ct.eula.plaintext", plainText);
        storage.put("ct.eula.url", eulaUrl);
    }

    public GetAdditionalEULAResponse() {
        super(131128);
    }

    public String getEULAPlainText() {
        return storage().getString("ct.eula.plaintext");
    }

    public EULAUrl getEULAUrl() {
        // Wraps the chunk directly in a new EULAUrl rather than through an unwrap helper.
        return new EULAUrl(storage().getChunk("ct.eula.url"));
    }

}
