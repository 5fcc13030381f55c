/*
 * Extends the general POI description with parking-specific fields: type, security level, price,
 * places, LPG flag and three Float dimensions. In a chunk, the parent's data is nested whole under
 * the "superclass" key, and this class's own fields sit beside it under dotted keys. The chunk
 * constructor and toDataChunk must stay in step on both levels.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.LandmarkWrapper;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class ParkingDescriptor extends PoiDescriptor {

	public final Integer parkingTypeId;

	public final Integer securityLevelId;

	public final String primaryPrice;

	public final Integer places;

	public final Boolean lpgRestrictions;

	public final Float maxWidth;

	public final Float maxHeight;

	public final Float maxWeight;

	/**
	 * Takes the eleven POI fields first, in the parent's order, followed by the eight parking
	 * fields.
	 */
	public ParkingDescriptor(String name,
							 Integer categoryId,
							 String openingHours,
							 String phone,
							 String webPage,
							 String email,
							 String description,
							 String city,
							 String street,
							 String houseNumber,
							 LandmarkWrapper location,
							 Integer parkingTypeId,
							 Integer securityLevelId,
							 String primaryPrice,
							 Integer places,
							 Boolean lpgRestrictions,
							 Float maxWidth,
							 Float maxHeight,
							 Float maxWeight) {
		super(name,
				categoryId,
				openingHours,
				phone,
				webPage,
				email,
				description,
				city,
				street,
				houseNumber,
				location);
		this.parkingTypeId = parkingTypeId;
		this.securityLevelId = securityLevelId;
		this.primaryPrice = primaryPrice;
		this.places = places;
		this.lpgRestrictions = lpgRestrictions;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.maxWeight = maxWeight;
	}

	/**
	 * The parent is rebuilt from its own nested chunk, so the parent's keys never clash with the
	 * dotted keys read here.
	 */
	public ParkingDescriptor(DataChunk data) {
		super(data.getChunk("superclass"));

		parkingTypeId = data.getInt("parking.type.id");
		securityLevelId = data.getInt("security.level.id");
		primaryPrice = data.getString("primary.price");
		places = data.getInt("places");
		lpgRestrictions = data.getBoolean("lpg.restrictions");
		maxWidth = data.getFloat("max.width");
		maxHeight = data.getFloat("max.height");
		maxWeight = data.getFloat("max.weight");
	}

	/**
	 * A null wrapper gives null instead of an exception. Otherwise the wrapped chunk is parsed
	 * through the chunk constructor.
	 */
	public static ParkingDescriptor unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new ParkingDescriptor(wrapper.getDataChunk()) : null;
	}

	public Boolean getLpgRestrictions() {
		return lpgRestrictions;
	}

	public Float getMaxHeight() {
		return maxHeight;
	}

	public Float getMaxWeight() {
		return maxWeight;
	}

	public Float getMaxWidth() {
		return maxWidth;
	}

	public Integer getParkingTypeId() {
		return parkingTypeId;
	}

	public Integer getPlaces() {
		return places;
	}

	public String getPrimaryPrice() {
		return primaryPrice;
	}

	public Integer getSecurityLevelId() {
		return securityLevelId;
	}

	/**
	 * Builds a fresh chunk rather than adding to the parent's, and nests super.toDataChunk() under
	 * "superclass" to match the chunk constructor.
	 */
	@Override
	public DataChunk toDataChunk() {
		DataChunk data = new DataChunk();

		data.put("superclass", super.toDataChunk());
		data.put("parking.type.id", parkingTypeId);
		data.put("security.level.id", securityLevelId);
		data.put("primary.price", primaryPrice);
		data.put("places", places);
		data.put("lpg.restrictions", lpgRestrictions);
		data.put("max.width", maxWidth);
		data.put("max.height", maxHeight);
		data.put("max.weight", maxWeight);

		return data;
	}

	@Override
	public String toString() {
		// Reads name, categoryId and the other POI fields directly from the parent, so they must
		// stay visible to this subclass for this to compile.
		return "ParkingDescriptor [name=" + name + ", categoryId=" + categoryId + ", openingHours=" + openingHours
				+ ", phone=" + phone + ", webPage=" + webPage + ", email=" + email + ", description=" + description
				+ ", city=" + city + ", street=" + street + ", houseNumber=" + houseNumber + ", location=" + location
				+ ", parkingTypeId=" + parkingTypeId + ", securityLevelId=" + securityLevelId + ", primaryPrice="
				+ primaryPrice + ", places=" + places + ", lpgRestrictions=" + lpgRestrictions + ", maxWidth="
				+ maxWidth + ", maxHeight=" + maxHeight + ", maxWeight=" + maxWeight + "]";
	}
}
