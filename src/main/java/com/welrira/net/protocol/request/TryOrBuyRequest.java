/*
 * Defines no fields of its own; it is identified only by the code it passes to DataPacket.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class TryOrBuyRequest extends DataPacket {

    public TryOrBuyRequest() {
        super(65624);
    }
}
