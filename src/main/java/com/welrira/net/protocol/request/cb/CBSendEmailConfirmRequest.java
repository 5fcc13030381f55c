/*
 * Packet whose constructors all end in the no-argument one, which fixes the code passed to
 * DataPacket. The four-argument form forwards to the six-argument form, supplying null for both id
 * arrays.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.LocationHistory;

public class CBSendEmailConfirmRequest extends DataPacket {

	public CBSendEmailConfirmRequest() {
		super(1114147);
	}

	public CBSendEmailConfirmRequest(LocationHistory locationHistory, ItemHash warningsHash, ItemHash adsHash, ItemHash statsHash) {
		this(locationHistory, warningsHash, adsHash, statsHash, null, null);
	}

	public CBSendEmailConfirmRequest(LocationHistory locationHistory, ItemHash warningsHash, ItemHash adsHash, ItemHash statsHash, long[] warningsIds, long[] adsIds) {
		this();
	}
}
