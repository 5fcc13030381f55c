/*
 * Adds no fields of its own. Each constructor passes the fixed number 131171 to
 * AbstractEncodeTokenResponse, in one of three forms: no other arguments, a token with an expected
 * receiver and service code, or those three plus a purpose.
 */
package com.welrira.net.protocol.response;

public class UserRightsCheckedEncodeSharingTokenResponse extends AbstractEncodeTokenResponse {
    public UserRightsCheckedEncodeSharingTokenResponse() {
        super(131171);
    }

    public UserRightsCheckedEncodeSharingTokenResponse(String token, String expectedSetPrivacyZoneReceiver, String serviceCode) {
        super(131171, token, expectedSetPrivacyZoneReceiver, serviceCode);
    }

    public UserRightsCheckedEncodeSharingTokenResponse(String token, String expectedSetPrivacyZoneReceiver, String serviceCode, String purpose) {
        super(131171, token, expectedSetPrivacyZoneReceiver, serviceCode, purpose);
    }
}
