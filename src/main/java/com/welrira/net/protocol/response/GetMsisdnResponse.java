/*
 * Carries a single msisdn string under "msisdn", stored without checks and read back as a string.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class GetMsisdnResponse extends DataPacket {
    public GetMsisdnResponse(String msisdn) {
        this();
        storage().put("msisdn", msisdn);
    }

    public GetMsisdnResponse() {
        super(131172);
    }

    public String getMsisdn() {
        return storage().getString("msisdn");
    }
}
