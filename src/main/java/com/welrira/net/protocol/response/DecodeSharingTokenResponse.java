/*
 * Response to a sharing-token decode request. It always records the token type and, depending on
 * the constructor used, exactly one payload: a display URL, a landmark wrapper or an
 * interesting-place descriptor. Each payload constructor chains through the tokenType constructor,
 * so token.type is written first. The getters for the payloads that were not stored read absent
 * keys.
 */
package com.welrira.net.protocol.response;

import com.welrira.datamodel.LandmarkWrapper;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.InterestingPlaceDescriptor;

/**
 * Response to decode token request. Depending on the type of message it might contain one of
 * the following inner objects:
 * {@link LandmarkWrapper}, {@link InterestingPlaceDescriptor} or displayLocationUrl
 */
public class DecodeSharingTokenResponse extends DataPacket {

	public DecodeSharingTokenResponse() {
		// Writes no entries, so token.type is absent until storage is filled.
		super(131152);
	}

	public DecodeSharingTokenResponse(int tokenType) {
		this();
		storage().put("token.type", tokenType);
	}

	public DecodeSharingTokenResponse(String displayLocationUrl, int tokenType) {
		// Each payload constructor stores token.type before adding its single payload key.
		this(tokenType);
		storage().put("display.location.url", displayLocationUrl);
	}

	public DecodeSharingTokenResponse(LandmarkWrapper landmarkWrapper, int tokenType) {
		this(tokenType);
		storage().put("landmark.wrapper", landmarkWrapper);
	}

	public DecodeSharingTokenResponse(InterestingPlaceDescriptor interestingPlaceDescriptor, int tokenType) {
		this(tokenType);
		storage().put("interesting.place.descriptor", interestingPlaceDescriptor);
	}

	public String getDisplayLocationUrl() {
		return storage().getString("display.location.url");
	}

	public InterestingPlaceDescriptor getInterestingPlaceDescriptor() {
		// The descriptor is rebuilt by InterestingPlaceDescriptor.unwrap from whatever chunk is
		// stored, including when this packet holds another payload.
		return InterestingPlaceDescriptor.unwrap(storage().getChunk("interesting.place.descriptor"));
	}

	public LandmarkWrapper getLandmarkWrapper() {
		return LandmarkWrapper.unwrap(storage().getChunk("landmark.wrapper"));
	}

	public int getTokenType() {
		// Returned as a primitive int, the value written by any of the tokenType constructors.
		return storage().getInt("token.type");
	}
}
