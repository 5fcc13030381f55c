/*
 * Carries a message plus an optional main-menu message and buy flag. The one-argument constructor
 * passes null for both optional values.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class UserInfoUpdateResponse extends DataPacket {
    public UserInfoUpdateResponse(String message) {
        this(message, null, null);
    }

    public UserInfoUpdateResponse(String message, String mmMessage, Boolean mmBuy) {
        this();
        DataChunk storage = this.storage();
        storage.put("msg", message);
        storage.put("mm.msg", mmMessage);
        storage.put("mm.buy", mmBuy);
    }

    public UserInfoUpdateResponse() {
        super(131088);
    }

    public boolean getMainMenuBuy() {
        // containsKey is checked first, so an absent "mm.buy" key gives false without calling
        // getBoolean.
        return this.storage().containsKey("mm.buy") && this.storage().getBoolean("mm.buy");
    }

    public String getMainMenuMessage() {
        return this.storage().getString("mm.msg");
    }

    public String getMessage() {
        return this.storage().getString("msg");
    }
}
