/*
 * Declares an empty response packet that only sets its fixed packet code 131124.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class LocationDisclosureConsentResponse extends DataPacket {
    public LocationDisclosureConsentResponse() {
        super(131124);
    }
}
