/*
 * Declares a packet with the fixed code 131185; both constructors set only that code and store
 * nothing.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class WelriRaSSOTokenResponse extends DataPacket {
    public WelriRaSSOTokenResponse(String token) {
        super(131185);
    }

    public WelriRaSSOTokenResponse() {
        super(131185);
    }
}
