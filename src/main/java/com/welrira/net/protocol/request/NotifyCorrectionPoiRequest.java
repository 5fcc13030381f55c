/*
 * Reports a correction to a place: an InterestingPlaceDescriptor plus either a POI descriptor or a
 * parking descriptor, and an author set after construction. The two-descriptor constructors chain
 * through the place-only one, so the place is stored first and the extra descriptor is then added
 * under its own key.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.InterestingPlaceDescriptor;
import com.welrira.net.protocol.objects.ParkingDescriptor;
import com.welrira.net.protocol.objects.PoiDescriptor;

public class NotifyCorrectionPoiRequest extends DataPacket {

	public NotifyCorrectionPoiRequest() {
		super(65605);
	}

	public NotifyCorrectionPoiRequest(InterestingPlaceDescriptor placeDescriptor) {
		this();
		storage().put("place.descriptor", placeDescriptor);
	}

	/**
	 * No constructor stores both a POI and a parking descriptor; each two-argument form adds
	 * exactly one.
	 */
	public NotifyCorrectionPoiRequest(InterestingPlaceDescriptor placeDescriptor, PoiDescriptor poiDescriptor) {
		this(placeDescriptor);
		storage().put("poi.descriptor", poiDescriptor);
	}

	public NotifyCorrectionPoiRequest(InterestingPlaceDescriptor placeDescriptor, ParkingDescriptor parkingDescriptor) {
		this(placeDescriptor);
		storage().put("parking.descriptor", parkingDescriptor);
	}

	public String getAuthor() {
		return storage().getString("author");
	}

	public ParkingDescriptor getParkingDescriptor() {
		return ParkingDescriptor.unwrap(storage().getChunk("parking.descriptor"));
	}

	public InterestingPlaceDescriptor getPlaceDescriptor() {
		return InterestingPlaceDescriptor.unwrap(storage().getChunk("place.descriptor"));
	}
	
	public PoiDescriptor getPoiDescriptor() {
		return PoiDescriptor.unwrap(storage().getChunk("poi.descriptor"));
	}
	
	/**
	 * No constructor sets the author, so getAuthor returns it only after this has been called.
	 */
	public void setAuthor(String author) {
		storage().put("author", author);
	}
}
