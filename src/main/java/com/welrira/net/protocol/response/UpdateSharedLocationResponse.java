/*
 * Empty response that only passes its fixed number to DataPacket.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class UpdateSharedLocationResponse extends DataPacket {

    public UpdateSharedLocationResponse() {
        super(131170);
    }

}
