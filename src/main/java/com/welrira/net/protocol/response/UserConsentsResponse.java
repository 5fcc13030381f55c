/*
 * Carries a required array of user consents under "consents". The getter turns the stored chunk
 * array back into UserConsent objects through UserConsent.fromArray.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.UserConsent;

public class UserConsentsResponse extends DataPacket {

    public UserConsentsResponse() {
        super(131168);
    }

    public UserConsentsResponse(UserConsent[] consents) {
        this();
        // A null array throws before anything is stored, but an empty array is accepted.
        if (consents == null) {
            throw new NullPointerException("consents cannot be null");
        }
        this.storage().put("consents", consents);
    }

    public UserConsent[] getConsents() {
        DataChunk[] consents = this.storage().getChunkArray("consents");
        return UserConsent.fromArray(consents);
    }
}
