/*
 * Search result for a place, extending a landmark result with a place type, description, numeric
 * id, category, icon data, display flags and provider data. Serialization keeps the landmark
 * layout nested under super and adds the place keys beside it, and the chunk constructor reverses
 * this. Equality adds only category and place type to the landmark rule, so places with the same
 * base fields, location, category and type are equal even if their ids or descriptions differ.
 * toDescriptor repackages the identifying fields into an InterestingPlaceDescriptor.
 */
package com.welrira.searching.v3;

import com.welrira.datamodel.LandmarkWrapper;
import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.objects.InterestingPlaceDescriptor;
import com.welrira.net.protocol.objects.PlaceProviderData;

public class PlaceSearchResult extends LandmarkSearchResult {
	final public short placeType;
	final public String description;
	final public long id;
	final public int categoryId;
	final public Integer iconId;
	final public String iconStore;
	final public Integer markerIconId;
	final public boolean boldFont;
	final public boolean highlight;
	final public PlaceProviderData providerData;

	public PlaceSearchResult(Integer groupId, Integer waypointIdx, LandmarkWrapper location, double distance, String locationName, short placeType, String description, long id, int categoryId, Integer iconId, String iconStore, Integer markerIconId, boolean boldFont, boolean highlight, PlaceProviderData providerData) {
		super(SearchResult.ResultTypes.PLACE, groupId, waypointIdx, location, distance, locationName);
		this.placeType = placeType;
		this.description = description;
		this.id = id;
		this.categoryId = categoryId;
		this.iconId = iconId;
		this.iconStore = iconStore;
		this.markerIconId = markerIconId;
		this.boldFont = boldFont;
		this.highlight = highlight;
		this.providerData = providerData;
	}

	public PlaceSearchResult(DataChunk source) {
		// Reads the same keys toDataChunk writes; the icon keys may be absent when either icon
		// value was null at write time.
		super(source.getChunk("super"));
		this.placeType = source.getShort("place.type");
		this.description = source.getString("description");
		this.id = source.getLong("id");
		this.categoryId = source.getInt("category");
		this.iconId = source.getInt("icon.id");
		this.iconStore = source.getString("icon.store");
		this.markerIconId = source.getInt("mrk.icon.id");
		this.boldFont = source.getBoolean("bold.font");
		this.highlight = source.getBoolean("highlight");
		this.providerData = PlaceProviderData.unwrap(source.getChunk("place.provider.data"));
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!super.equals(obj)) {
			return false;
		}

		if (this.getClass() != obj.getClass()) {
			return false;
		}

		final PlaceSearchResult other = (PlaceSearchResult) obj;
		if (this.categoryId != other.categoryId) {
			return false;
		}

		if (this.placeType != other.placeType) {
			return false;
		}

		return true;
	}

	public int getCategoryId() {
		return this.categoryId;
	}

	public String getDescription() {
		return this.description;
	}

	public Integer getIconId() {
		return this.iconId;
	}

	public String getIconStore() {
		return this.iconStore;
	}

	public long getId() {
		return this.id;
	}

	public Integer getMarkerIconId() {
		return this.markerIconId;
	}

	public short getPlaceType() {
		return this.placeType;
	}

	public PlaceProviderData getProviderData() {
		return this.providerData;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// Mixes the two extra compared fields into the landmark hash, keeping hashCode consistent
		// with equals; for example, base hash 5, category 2 and type 1 give (5*31+2)*31+1 = 4868.
		result = (result * prime) + this.categoryId;
		result = (result * prime) + this.placeType;
		return result;
	}

	public boolean isBoldFont() {
		return this.boldFont;
	}

	public boolean isHighlight() {
		return this.highlight;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("super", super.toDataChunk());

		result.put("place.type", this.placeType);
		result.put("description", this.description);
		result.put("id", this.id);
		result.put("category", this.categoryId);

		// The icon id and store are written only as a pair: if either is null, neither key is
		// written.
		if (this.iconId != null && this.iconStore != null) {
			result.put("icon.id", this.iconId.intValue());
			result.put("icon.store", this.iconStore);
		}

		if (this.markerIconId != null) {
			result.put("mrk.icon.id", this.markerIconId.intValue());
		}

		result.put("bold.font", this.boldFont);
		result.put("highlight", this.highlight);
		result.put("place.provider.data", this.providerData);
		return result;
	}

	public InterestingPlaceDescriptor toDescriptor() {
		return new InterestingPlaceDescriptor(this.getName(), this.getPlaceType(), new Long(this.getId()), this.getCategoryId(), this.getLocation(), this.getProviderData());
	}

	/**
	 * Known values for placeType; the field itself is a plain short, so other values are not
	 * rejected.
	 */
	public interface PlaceType {
		public static final short DEFAULT = 0;
		public static final short COUPON = 1;
	}
}
