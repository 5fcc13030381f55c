/*
 * Carries one LandmarkExtendedInfo under "info", which the filling constructor requires to be
 * non-null.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.LandmarkExtendedInfo;

public class LandmarkExtendedInfoResponse extends DataPacket {
    public LandmarkExtendedInfoResponse(LandmarkExtendedInfo landmarkExtendedInfo) {
        this();
        if (landmarkExtendedInfo == null){
            throw new NullPointerException("info cannot be null");
        }
        storage().put("info", landmarkExtendedInfo);
    }

    public LandmarkExtendedInfoResponse() {
        super(131158);
    }

    public LandmarkExtendedInfo getLandmarkExtendedInfo() {
        // Builds a new LandmarkExtendedInfo from the stored chunk on every call instead of using
        // an unwrap helper.
        return new LandmarkExtendedInfo(storage().getChunk("info"));
    }
}
