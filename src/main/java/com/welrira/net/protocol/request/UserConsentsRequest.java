/*
 * Sends an array of consents. The constructor stores it under consents, and getConsents rebuilds
 * UserConsent objects from the stored chunk array.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.UserConsent;

public class UserConsentsRequest extends DataPacket {

    public UserConsentsRequest() {
        super(65632);
    }

    public UserConsentsRequest(UserConsent[] consents) {
        this();
        storage().put("consents", consents);
    }

    public UserConsent[] getConsents() {
        return UserConsent.fromArray(storage().getChunkArray("consents"));
    }

}
