/*
 * Builds and reads an error packet whose storage holds a numeric error code, a message, an
 * optional close flag, an optional cause, a service-provider list and an optional token set. The
 * shorter constructors each delegate to the six-argument one with null or false for what they
 * omit. That one first calls the no-argument constructor, so the packet code is set before any
 * field is stored. Readers wrap stored chunks back into typed objects and return null where the
 * chunk is absent.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ServicePackageProviderList;
import com.welrira.net.protocol.objects.TokenSet;

public class ErrorResponse extends DataPacket {
    public ErrorResponse(int errorCode) {
        this(errorCode, null);
    }

    public ErrorResponse(int errorCode, String localizedMessage) {
        this(errorCode, localizedMessage, false);
    }

    public ErrorResponse(int errorCode, String localizedMessage, boolean shouldCloseConnection) {
        this(errorCode, null, localizedMessage, shouldCloseConnection, null, null);
    }

    public ErrorResponse(int errorCode, String localizedMessage, ServicePackageProviderList servicesJson) {
        this(errorCode, null, localizedMessage, false, servicesJson, null);
    }

    public ErrorResponse(int errorCode, Integer errorCause, String localizedMessage, boolean shouldCloseConnection, ServicePackageProviderList servicesJson, TokenSet tokens) {
        this();

        DataChunk storage = storage();
        storage.put("errno", errorCode);
        // A null message is stored as the empty string, so getLocalizedMessage returns "" rather
        // than null for packets built here.
        storage.put("loc.msg", localizedMessage != null ? localizedMessage : "");
        // The close key is written only when true; shouldCloseConnection treats its absence as
        // false.
        if (shouldCloseConnection) {
            storage.put("close", true);
        }
        if (errorCause != null) {
            storage().put("errca", errorCause);
        }
        storage().put("order.prompt", servicesJson);
        if (tokens != null) {
            storage().put("token.set", tokens);
        }
    }

    public ErrorResponse() {
        super(163841);
    }

    public Integer getErrorCause() {
        return storage().getInt("errca");
    }

    public int getErrorCode() {
        return storage().getInt("errno");
    }

    public String getLocalizedMessage() {
        return storage().getString("loc.msg");
    }

    public ServicePackageProviderList getServicesList() {
        DataChunk chunk = storage().getChunk("order.prompt");
        return chunk != null ? new ServicePackageProviderList(chunk) : null;
    }

    public TokenSet getTokenSet() {
        return storage().containsKey("token.set") ? new TokenSet(storage().getChunk("token.set")) : null;
    }

    public boolean hasErrorCause() {
        return storage().containsKey("errca");
    }

    public boolean isOrderServices() {
        return getServicesList() != null;
    }

    public boolean shouldCloseConnection() {
        Boolean shouldCloseConnection = storage().getBoolean("close");
        return shouldCloseConnection != null && shouldCloseConnection;
    }

    @Override
    public String toString() {
        // errca appears only when hasErrorCause is true; the service list and token set are left
        // out of the text.
        StringBuffer buffer = new StringBuffer("ErrorResponse [errno=").append(getErrorCode());
        if(hasErrorCause())
        {
            buffer.append(", errca=").append(getErrorCause());
        }
        buffer.append(", loc.msg=").append(getLocalizedMessage());
        buffer.append(", close=").append(shouldCloseConnection());
        buffer.append("]");
        return buffer.toString();
    }
}
