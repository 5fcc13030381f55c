/*
 * Packet carrying a LocationHistory under "user.loc", a warnings ItemHash and an optional
 * mock-location flag; the two-argument constructor forwards with a null flag. The two object
 * getters wrap their stored chunk in a new LocationHistory or ItemHash on every call, while
 * getMockLocations returns the raw Boolean.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.LocationHistory;

public class CBNotificationRequest extends DataPacket {

	public CBNotificationRequest() {
		super(1114156);
	}

	public CBNotificationRequest(LocationHistory locationHistory, ItemHash warningsHash, Boolean mockLocations) {
		this();
		this.storage().put("user.loc", locationHistory);
		this.storage().put("warnings.hash", warningsHash);
		this.storage().put("mock.locations", mockLocations);
	}

	public CBNotificationRequest(LocationHistory locationHistory, ItemHash warningsHash) {
		this(locationHistory, warningsHash, null);
	}

	public Boolean getMockLocations() {
		return storage().getBoolean("mock.locations");
	}

	public LocationHistory getUserLocation() {
		return new LocationHistory(this.storage().getChunk("user.loc"));
	}

	public ItemHash getWarningsHash() {
		return new ItemHash(this.storage().getChunk("warnings.hash"));
	}

}
