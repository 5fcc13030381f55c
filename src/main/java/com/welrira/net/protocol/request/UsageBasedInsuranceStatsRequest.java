/*
 * Sends a variant string, and the value constructor refuses a null variant.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class UsageBasedInsuranceStatsRequest extends DataPacket {
    public UsageBasedInsuranceStatsRequest() {
        super(65618);
    }

    public UsageBasedInsuranceStatsRequest(String variant) {
        this();
        // getClass throws NullPointerException on a null variant, so no null is ever stored for
        // this key.
        variant.getClass();
        storage().put("variant", variant);
    }

    public String getVariant() {
        return storage().getString("variant");
    }
}
