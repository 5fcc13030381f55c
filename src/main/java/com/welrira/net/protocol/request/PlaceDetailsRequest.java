/*
 * Asks for a place's details by sending one InterestingPlaceDescriptorWithHash, which pairs a
 * descriptor with its ItemHash.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.InterestingPlaceDescriptor;
import com.welrira.net.protocol.objects.InterestingPlaceDescriptorWithHash;
import com.welrira.net.protocol.objects.ItemHash;

public class PlaceDetailsRequest extends DataPacket {

	public PlaceDetailsRequest() {
		super(65544);
	}
	
	public PlaceDetailsRequest(InterestingPlaceDescriptorWithHash desc) {
		this();
		
		storage().put("desc", desc);
	}
	
	public InterestingPlaceDescriptor getDescriptor() {
		// Both getters unwrap the same stored chunk and each keeps one half of the pair, so every
		// call unwraps it again.
		return InterestingPlaceDescriptorWithHash.unwrap(storage().getChunk("desc")).getObject();
	}
	
	public ItemHash getHash() {
		return InterestingPlaceDescriptorWithHash.unwrap(storage().getChunk("desc")).getHash();
	}
}
