/*
 * Builds a request about a place given either as a LandmarkWrapper or as an
 * InterestingPlaceDescriptor. Each constructor stores the supplied object under its own key, and
 * the matching getter unwraps the chunk stored under that key.
 */
package com.welrira.net.protocol.request;

import com.welrira.datamodel.LandmarkWrapper;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.InterestingPlaceDescriptor;

public class LandmarkExtendedInfoRequest extends DataPacket {

	public LandmarkExtendedInfoRequest() {
		super(65622);
	}
	
	public LandmarkExtendedInfoRequest(LandmarkWrapper location) {
		this();
		// Null is rejected before anything is stored, so these constructors never produce a packet
		// without a place; only the no-arg constructor yields an empty one.
		if (location == null) {
			throw new NullPointerException("location cannot be null");
		}
		storage().put("location", location);
	}

	public LandmarkExtendedInfoRequest(InterestingPlaceDescriptor descriptor) {
		this();
		if (descriptor == null) {
			throw new NullPointerException("descriptor cannot be null");
		}
		storage().put("descriptor", descriptor);
	}
	
	public InterestingPlaceDescriptor getDescriptor() {
		return InterestingPlaceDescriptor.unwrap(storage().getChunk("descriptor"));
	}

	public LandmarkWrapper getLocation() {
		return LandmarkWrapper.unwrap(storage().getChunk("location"));
	}
}
