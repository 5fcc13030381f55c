package com.welrira.net.protocol.objects;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.LandmarkWrapper;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

import unnamed.AngleCheck;

/**
 * Description of an interesting place. Every item has a name
 * and a location. The rest is optional and could be absent.
 */
public class InterestingPlaceDescriptor implements DataChunk.Serializable {
	public final String name;
	public final short placeType;
	public final Long identifier;
	public final int categoryId;
	public final LandmarkWrapper landmarkWrapper;
	public final PlaceProviderData placeProviderData;

	/**
	 * Create a POI. All parameters, except <code>name</code> and
	 * <code>location</code>, are optional.
	 * 
	 * @param name name of an interesting place
	 * @param type type of interesting place
	 * @param identifier numerical identifier of place in the POI database
	 * @param categoryId category ID
	 * @param location exact or approximate geographical location of a POI
	 */
	public InterestingPlaceDescriptor(String name, short type, Long identifier, int categoryId, LandmarkWrapper location, PlaceProviderData placeProviderData) {
		// Name and location are required because equals, hashCode and roughlyEquals dereference
		// them without null checks.
		if ((name==null)||(location==null)) {
			throw new NullPointerException();
		}
		else {
			this.name = name;
			this.placeType = type;
			this.identifier = identifier;
			this.categoryId = categoryId;
			this.landmarkWrapper = location;
			this.placeProviderData = placeProviderData;
		}
	}
	
	public boolean roughlyEquals(LandmarkWrapper location) {
		return landmarkWrapper.roughlyEquals(location);
	}
	
	/**
	 * Looser match than equals: the name is compared ignoring case, the identifier is not
	 * compared, and the locations only need to be roughly equal.
	 */
	public boolean roughlyEquals(InterestingPlaceDescriptor place) {  
		if (placeType!=place.placeType) return false;
		if (categoryId!=place.categoryId) return false;
		if (!name.equalsIgnoreCase(place.name)) return false;
		
		if (!landmarkWrapper.roughlyEquals(place.landmarkWrapper)) return false;

		return true;
	}

	/**
	 * This path does not enforce the non-null name and location rule of the other constructor, so
	 * a chunk missing them produces an instance that fails later in equals or hashCode.
	 */
	public InterestingPlaceDescriptor(DataChunk chunk) {
		this.name = chunk.getString("name");
		this.placeType = chunk.getShort("place.type");
		this.identifier = chunk.getLong("identifier");
		this.categoryId = chunk.getInt("category.id");
		this.landmarkWrapper = new LandmarkWrapper(chunk.getChunk("location"));
		
		// Provider data is optional; unwrap returns null when the chunk has no such entry.
		this.placeProviderData = PlaceProviderData.unwrap(chunk.getChunk("place.provider.data"));
	}

	/**
	 * Returns a new descriptor with the location passed through LandmarkWrapper.cleanPrecision;
	 * every other field is carried over unchanged.
	 */
	public static InterestingPlaceDescriptor cleanPrecision(InterestingPlaceDescriptor descriptor) {
		LandmarkWrapper location=LandmarkWrapper.cleanPrecision(descriptor.landmarkWrapper);
		return new InterestingPlaceDescriptor(descriptor.name,descriptor.placeType,descriptor.identifier,descriptor.categoryId,location, descriptor.placeProviderData);
	}

	public static InterestingPlaceDescriptor unwrap(DataChunkWrapper chunkWrapper) {
		return chunkWrapper==null ? null : new InterestingPlaceDescriptor(chunkWrapper.getDataChunk());
	}

	/**
	 * Compares two POI objects.
	 * 
	 * @param o other POI
	 * @return <code>true</code> if both are equal, or <code>false</code> otherwise
	 */
	@Override
	public boolean equals(Object o) {
		if (this==o) {
			return true;
		}
		else {
			if (o instanceof InterestingPlaceDescriptor) {
				boolean result;
				InterestingPlaceDescriptor place = (InterestingPlaceDescriptor)o;

				// Provider data takes no part in equality or hashing, so two places that differ
				// only in provider data count as equal.
				result = name.equals(place.name);
				result = result && (placeType==place.placeType);
				// Identifier may be null on either side; the reference check covers both being
				// null before equals is used.
				result = result && ((identifier==place.identifier)||((identifier!=null)&&(identifier.equals(place.identifier))));
				result = result && (categoryId==place.categoryId);
				result = result && (landmarkWrapper.equals(place.landmarkWrapper));

				return result;
			}
			else {
				return false;
			}
		}
	}
	
	public int getCategoryId() {
		return categoryId;
	}

	public Long getIdentifier() {
		return identifier;
	}

	public LandmarkWrapper getLandmarkWrapper() {
		return landmarkWrapper;
	}

	public Landmark getLocation() {
		return landmarkWrapper.getLandmark();
	}

	public String getName() {
		return name;
	}

	public PlaceProviderData getPlaceProviderData() {
		return placeProviderData;
	}
	
	public short getPlaceType() {
		return placeType;
	}

	/**
	 * Returns a hash code for a POI.
	 * 
	 * @return hash code
	 */
	@Override
	public int hashCode() {
		// Hash covers the same fields as equals (name, type, identifier, category, location),
		// which keeps equal objects with equal hashes.
		int h = AngleCheck.combineHash(name, 31, 31) + (int)placeType;
		h = 31*h + (identifier==null ? 0 : identifier.hashCode());
		h = 31*h + categoryId;
		h = 31*h + landmarkWrapper.hashCode();

		return h;
	}
	
	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();

		chunk.put("name", name);
		chunk.put("place.type", placeType);
		// Identifier is written only when present, so reading it back from the chunk gives null
		// again.
		if (identifier!=null) {
			chunk.put("identifier", identifier.longValue());
		}
		chunk.put("category.id", categoryId);
        chunk.put("location", landmarkWrapper);
        chunk.put("place.provider.data",placeProviderData);

		return chunk;
	}

	/**
	 * Returns a string representation of POI.
	 * 
	 * @return string representation
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append(name);
		buffer.append(", pt=");
		buffer.append(placeType);

		if (identifier!=null) {
			buffer.append(", id=");
			buffer.append(identifier);
		}

		buffer.append(", c=");
		buffer.append(categoryId);
		
		buffer.append(", l=");
		buffer.append(landmarkWrapper);

		return buffer.toString();
	}
}
