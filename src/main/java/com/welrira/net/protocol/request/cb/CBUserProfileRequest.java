package com.welrira.net.protocol.request.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.UserProfileData;

/**
 * Packet used to send user's profile data to the server side.
 * Wrapped packet - {@link UserProfileData}.
 */
public class CBUserProfileRequest extends DataPacket {
    /** Creates an uninitialized instance. */
    public CBUserProfileRequest() {
        // Packet type id for the profile upload.
        super(1114146);
    }

    /**
     * @param profile Profile data.
     */
    public CBUserProfileRequest(UserProfileData profile) {
        this();
        storage().put("profile", profile);
    }

    public UserProfileData getProfile() {
        DataChunk chunk = storage().getChunk("profile");
        // Null when no profile was stored, as with the no-argument constructor.
        return (chunk != null) ? new UserProfileData(chunk) : null;
    }
}
