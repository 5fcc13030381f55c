/*
 * Wraps a UserProfileData under the key "profile"; getProfile returns null when no such chunk is
 * present and otherwise builds a new UserProfileData from it on each call.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.UserProfileData;

public class UserProfileRequest extends DataPacket {

	public UserProfileRequest() {
		super(65570);
	}

	public UserProfileRequest(UserProfileData profileData) {
		this();
		storage().put("profile", profileData);
	}
	
	public UserProfileData getProfile() {
		DataChunk chunk = storage().getChunk("profile");
		return chunk != null ? new UserProfileData(chunk) : null;
	}
}
