/*
 * Adds HTTP headers and parameters to a packet as separate named chunks, "http.headers" and
 * "http.parameters", alongside the body.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.objects.HttpHeaders;
import com.welrira.net.protocol.objects.HttpParameters;

public abstract class EnhancedDataPacket extends DataPacket {

    public EnhancedDataPacket(int packetId) {
        super(packetId);
    }

    public EnhancedDataPacket(int packetId, DataChunk data) {
        super(packetId, data);
    }

    public HttpHeaders getHttpHeaders() {
        DataChunk obj = storage("http.headers");
        // Each call wraps the stored chunk in a new object; a packet without the chunk yields the
        // shared EMPTY value rather than null.
        return obj != null ? new HttpHeaders(obj) : HttpHeaders.EMPTY;
    }

    public HttpParameters getHttpParameters() {
        DataChunk obj = storage("http.parameters");
        return obj != null ? new HttpParameters(obj) : HttpParameters.EMPTY;
    }

    public void setHttpHeaders(HttpHeaders headers) {
        addObject("http.headers", headers);
    }

    public void setHttpParameters(HttpParameters parameters) {
        addObject("http.parameters", parameters);
    }
}
