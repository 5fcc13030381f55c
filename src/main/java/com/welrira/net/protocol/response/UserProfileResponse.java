/*
 * Wraps one UserProfileData under "profile".
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.UserProfileData;

public class UserProfileResponse extends DataPacket {
    public UserProfileResponse(UserProfileData userProfileData) {
        this();
        this.storage().put("profile", userProfileData);
    }

    public UserProfileResponse() {
        super(131106);
    }

    public UserProfileData getProfile() {
        // Looks the chunk up twice: a null chunk gives null, and otherwise the chunk is wrapped in
        // a new UserProfileData.
        return this.storage().getChunk("profile") == null ? null : new UserProfileData(this.storage().getChunk("profile"));
    }
}
