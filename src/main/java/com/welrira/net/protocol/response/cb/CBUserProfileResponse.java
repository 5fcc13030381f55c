/*
 * Packet with opcode 1179682 carrying a UserProfileData under "profile", stored by the constructor
 * and rebuilt from its chunk by getProfile.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.UserProfileData;

public class CBUserProfileResponse extends DataPacket {

    public CBUserProfileResponse() {
        super(1179682);
    }

    public CBUserProfileResponse(UserProfileData profileData) {
        this();
        this.storage().put("profile", profileData);
    }

    public UserProfileData getProfile() {
        DataChunk profileStorage = this.storage().getChunk("profile");
        // A missing "profile" chunk yields null instead of a UserProfileData built from nothing.
        return profileStorage != null ? new UserProfileData(profileStorage) : null;
    }

}
