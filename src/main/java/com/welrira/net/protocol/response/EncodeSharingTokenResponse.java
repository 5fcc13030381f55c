/*
 * Fixes the packet code 131145 for AbstractEncodeTokenResponse; each constructor only forwards
 * that code plus its own arguments to the parent constructor.
 */
package com.welrira.net.protocol.response;

public class EncodeSharingTokenResponse extends AbstractEncodeTokenResponse {
    public EncodeSharingTokenResponse(String token, String imei, String deviceUuid) {
        super(131145, token, imei, deviceUuid);
    }

    public EncodeSharingTokenResponse(String token, String imei, String deviceUuid, String msisdn) {
        super(131145, token, imei, deviceUuid, msisdn);
    }


    public EncodeSharingTokenResponse() {
        super(131145);
    }
}
