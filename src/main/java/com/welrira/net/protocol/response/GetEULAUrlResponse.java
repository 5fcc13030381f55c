/*
 * Carries an EULAUrlCollection under "urls" and a display URL string; the collection is required,
 * while the display URL is stored as given.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.EULAUrlCollection;

public class GetEULAUrlResponse extends DataPacket {
    public GetEULAUrlResponse(EULAUrlCollection eulaUrls, String displayUrl) {
        this();

        if(eulaUrls == null) {
            throw new NullPointerException();
        }

        DataChunk storage = storage();
        storage.put("urls", eulaUrls);
        storage.put("display.url", displayUrl);
    }

    public GetEULAUrlResponse() {
        super(131109);
    }

    public String getDisplayUrl() {
        return storage().getString("display.url");
    }

    public EULAUrlCollection getEULAUrls() {
        // Unwraps the stored chunk through EULAUrlCollection.unwrap, so the absent case is left to
        // that helper.
        return EULAUrlCollection.unwrap(storage().getChunk("urls"));
    }
}
