/*
 * Adapts the exchanger's receive callbacks to a ResponseHandler and forwards each event unchanged.
 * The one addition is that packet start also passes the request packet held since construction.
 * RequestProcessor creates one bridge per response, so the handler can match each response header
 * to the request it answers.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;

public class ResponseHandlerBridge implements DataPacketExchanger.Receiver {

    public final ResponseHandler handler;
    
    public final DataPacket requestPacket;
    
    public ResponseHandlerBridge(DataPacket requestPacket, ResponseHandler handler) {
        this.handler = handler;
        this.requestPacket = requestPacket;
    }

    /* (non-Javadoc)
     * @see DataPacketExchanger.Receiver#onNextChunk(String, DataChunk)
     */
    public void onNextChunk(String name, DataChunk chunk) {
        handler.onNextChunk(name, chunk);
    }

    /* (non-Javadoc)
     * @see DataPacketExchanger.Receiver#onPacketBroken()
     */
    public void onPacketBroken() {
    	handler.onPacketBroken();
    }

    /* (non-Javadoc)
     * @see DataPacketExchanger.Receiver#onPacketFinished()
     */
    public void onPacketFinished() {
        handler.onPacketFinished();
    }

    /* (non-Javadoc)
     * @see DataPacketExchanger.Receiver#onPacketStarted(DataPacket.Header)
     */
    public void onPacketStarted(DataPacket.Header responseHeader) {
        // The only forwarded call that adds data: the stored request packet goes ahead of the
        // response header.
        handler.onPacketStarted(requestPacket, responseHeader);
    }
}
