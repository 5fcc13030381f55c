/*
 * Packet with opcode 131092 that defines no body fields of its own.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class WindowsStoreTransactionStartedResponse extends DataPacket {
    public WindowsStoreTransactionStartedResponse() {
        super(131092);
    }
}
