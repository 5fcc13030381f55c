/*
 * Carries a fixed set of parking details (prices, hours, contact, capacity, size limits,
 * restriction flags and type and payment ids) as immutable boxed values. They can come from a
 * DataChunk with snake_case keys, from an explicit constructor, or from the empty constructor.
 * toDataChunk writes every field under the key the chunk constructor reads it from. Apart from
 * serialization and toString, the class only exposes getters.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class ParkingAttributes implements Serializable {

	/**
	 * Every field is boxed so it can be null. The no-argument constructor leaves all nineteen
	 * fields null.
	 */
	public final Integer securityLevelId;

	public final Integer paymentTypeId;

	public final Integer parkingTypeId;

	public final String primaryPrice;

	public final String priceDetails;

	public final String openingHours;

	public final String operator;

	public final String email;

	public final String comments;

	public final Integer places;

	public final Integer placesForDisabled;

	public final Double maxWeight;

	public final Double maxHeight;

	public final Double maxWidth;

	public final Boolean lpgRestrictions;

	public final Boolean motorcycleRestrictions;

	public final Boolean isInside;

	public final Boolean payable;

	public final String parkingTypeName;

	/**
	 * Reads each field by its snake_case key. The keys here and in toDataChunk must stay identical
	 * in spelling, or a written chunk will not restore that field.
	 */
	public ParkingAttributes(DataChunk data) {
		securityLevelId = data.getInt("security_level_id");
		paymentTypeId = data.getInt("payment_type_id");
		parkingTypeId = data.getInt("parking_type_id");
		primaryPrice = data.getString("primary_price");
		priceDetails = data.getString("price_details");
		openingHours = data.getString("opening_hours");
		operator = data.getString("operator");
		email = data.getString("email");
		comments = data.getString("comments");
		payable = data.getBoolean("payable");
		places = data.getInt("places");
		placesForDisabled = data.getInt("places_for_disabled");
		maxWeight = data.getDouble("max_weight");
		maxHeight = data.getDouble("max_height");
		maxWidth = data.getDouble("max_width");
		lpgRestrictions = data.getBoolean("lpg_restrictions");
		// The key is spelled "motocycle_restrictions" here and in toDataChunk. Renaming it in only
		// one place would drop this value on a round trip.
		motorcycleRestrictions = data.getBoolean("motocycle_restrictions");
		isInside = data.getBoolean("is_inside");
		parkingTypeName = data.getString("parking_type_name");
	}

	/**
	 * The parameter order is not the field order: payable comes after maxWidth and before
	 * lpgRestrictions. Callers passing positional Boolean arguments must follow this list, because
	 * the compiler cannot catch a swap between the four Booleans.
	 */
	public ParkingAttributes(Integer securityLevelId,
							 Integer paymentTypeId,
							 Integer parkingTypeId,
							 String primaryPrice,
							 String priceDetails,
							 String openingHours,
							 String operator,
							 String email,
							 String comments,
							 Integer places,
							 Integer placesForDisabled,
							 Double maxWeight,
							 Double maxHeight,
							 Double maxWidth,
							 Boolean payable,
							 Boolean lpgRestrictions,
							 Boolean motorcycleRestrictions,
							 Boolean isInside,
							 String parkingTypeName
	) {
		this.securityLevelId = securityLevelId;
		this.paymentTypeId = paymentTypeId;
		this.parkingTypeId = parkingTypeId;
		this.primaryPrice = primaryPrice;
		this.priceDetails = priceDetails;
		this.openingHours = openingHours;
		this.operator = operator;
		this.email = email;
		this.comments = comments;
		this.places = places;
		this.placesForDisabled = placesForDisabled;
		this.maxWeight = maxWeight;
		this.maxHeight = maxHeight;
		this.maxWidth = maxWidth;
		this.payable = payable;
		this.lpgRestrictions = lpgRestrictions;
		this.motorcycleRestrictions = motorcycleRestrictions;
		this.isInside = isInside;
		this.parkingTypeName = parkingTypeName;
	}

	/**
	 * Produces an instance with nothing known. Callers must expect null from every getter.
	 */
	public ParkingAttributes() {
		this.securityLevelId = null;
		this.paymentTypeId = null;
		this.parkingTypeId = null;
		this.primaryPrice = null;
		this.priceDetails = null;
		this.openingHours = null;
		this.operator = null;
		this.email = null;
		this.comments = null;
		this.places = null;
		this.placesForDisabled = null;
		this.maxWeight = null;
		this.maxHeight = null;
		this.maxWidth = null;
		this.payable = null;
		this.lpgRestrictions = null;
		this.motorcycleRestrictions = null;
		this.isInside = null;
		this.parkingTypeName = null;
	}

	public String getComments() {
		return comments;
	}

	public String getEmail() {
		return email;
	}

	public Boolean getIsInside() {
		return isInside;
	}

	public Boolean getLpgRestrictions() {
		return lpgRestrictions;
	}

	public Double getMaxHeight() {
		return maxHeight;
	}

	public Double getMaxWeight() {
		return maxWeight;
	}

	public Double getMaxWidth() {
		return maxWidth;
	}

	/**
	 * The getter is named getMotocycleRestrictions while the field is motorcycleRestrictions. Both
	 * names are public, so renaming either one changes the API.
	 */
	public Boolean getMotocycleRestrictions() {
		return motorcycleRestrictions;
	}

	public String getOpeningHours() {
		return openingHours;
	}

	public String getOperator() {
		return operator;
	}

	public Integer getParkingTypeId() {
		return parkingTypeId;
	}

	public String getParkingTypeName() {
		return parkingTypeName;
	}

	public Integer getPaymentTypeId() {
		return paymentTypeId;
	}

	public Boolean getPayable() {
		return payable;
	}

	public Integer getPlaces() {
		return places;
	}

	public Integer getPlacesForDisabled() {
		return placesForDisabled;
	}

	public String getPriceDetails() {
		return priceDetails;
	}

	public String getPrimaryPrice() {
		return primaryPrice;
	}

	public Integer getSecurityLevelId() {
		return securityLevelId;
	}

	/**
	 * Mirrors the chunk constructor key for key and passes null fields to put unchanged.
	 */
	@Override
	public DataChunk toDataChunk() {
		DataChunk data = new DataChunk();

		data.put("security_level_id", securityLevelId);
		data.put("payment_type_id", paymentTypeId);
		data.put("parking_type_id", parkingTypeId);
		data.put("primary_price", primaryPrice);
		data.put("price_details", priceDetails);
		data.put("opening_hours", openingHours);
		data.put("operator", operator);
		data.put("email", email);
		data.put("comments", comments);
		data.put("payable", payable);
		data.put("places", places);
		data.put("places_for_disabled", placesForDisabled);
		data.put("max_weight", maxWeight);
		data.put("max_height", maxHeight);
		data.put("max_width", maxWidth);
		data.put("lpg_restrictions", lpgRestrictions);
		data.put("motocycle_restrictions", motorcycleRestrictions);
		data.put("is_inside", isInside);
		data.put("parking_type_name", parkingTypeName);

		return data;
	}

	/**
	 * Lists the fields in declaration order, not in constructor or chunk order. The label reads
	 * "motocycleRestrictions" for the motorcycleRestrictions value.
	 */
	@Override
	public String toString() {
		return new StringBuilder("ParkingAttributes [securityLevelId=").append(securityLevelId)
				.append(", paymentTypeId=").append(paymentTypeId)
				.append(", parkingTypeId=").append(parkingTypeId)
				.append(", primaryPrice=").append(primaryPrice)
				.append(", priceDetails=").append(priceDetails)
				.append(", openingHours=").append(openingHours)
				.append(", operator=").append(operator)
				.append(", email=").append(email)
				.append(", comments=").append(comments)
				.append(", places=").append(places)
				.append(", placesForDisabled=").append(placesForDisabled)
				.append(", maxWeight=").append(maxWeight)
				.append(", maxHeight=").append(maxHeight)
				.append(", maxWidth=").append(maxWidth)
				.append(", payable=").append(payable).append(", lpgRestrictions=").append(lpgRestrictions)
				.append(", motocycleRestrictions=").append(motorcycleRestrictions).append(", isInside=").append(isInside)
				.append(", parkingTypeName=").append(parkingTypeName).append("]").toString();
	}
}
