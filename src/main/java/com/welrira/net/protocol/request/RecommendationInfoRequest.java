/*
 * A request with no payload, defined only by its packet code.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class RecommendationInfoRequest extends DataPacket {

	public RecommendationInfoRequest() {
		super(65638);
	}
	
}
