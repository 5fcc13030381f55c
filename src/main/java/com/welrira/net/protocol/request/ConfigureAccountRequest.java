/*
 * Packet carrying one service id string, which the one-argument constructor stores and
 * getServiceId reads back.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class ConfigureAccountRequest extends DataPacket {
    
    public ConfigureAccountRequest(String serviceId) {
        this();
        storage().put(Keys.SERVICE_ID, serviceId);
    }

    public ConfigureAccountRequest() {
        super(65564);
    }

    public String getServiceId() {
        return storage().getString(Keys.SERVICE_ID);
    }

    protected interface Keys {
        static final String SERVICE_ID = "service.id";
    }


}
