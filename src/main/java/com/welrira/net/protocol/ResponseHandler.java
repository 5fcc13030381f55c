/*
 * Receives response events: start (with its request), each named chunk, then finish or break.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;

public interface ResponseHandler {

    void onPacketStarted(DataPacket requestPacket, DataPacket.Header responseHeader);

    void onPacketBroken();

    void onPacketFinished();

    void onNextChunk(String name, DataChunk chunk);
}
