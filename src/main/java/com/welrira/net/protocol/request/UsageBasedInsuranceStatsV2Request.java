/*
 * Has the same shape as the first insurance stats request, including the null check on variant,
 * but uses a different packet code.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class UsageBasedInsuranceStatsV2Request extends DataPacket {

    public UsageBasedInsuranceStatsV2Request() {
        super(65621);
    }

    public UsageBasedInsuranceStatsV2Request(String variant) {
        this();
        variant.getClass();
        storage().put("variant", variant);
    }

    public String getVariant() {
        return storage().getString("variant");
    }
}
