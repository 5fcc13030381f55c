/*
 * Keeps five address strings immutable and converts them to and from a DataChunk with the keys
 * country, city, postal.code, street and house. unwrap maps a null wrapper to null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

/**
 * The parts of an address: country, city, postal code, street and house number.
 */
public class AddressStructure implements DataChunk.Serializable {
	public final String country;
	public final String city;
	public final String postalCode;
	public final String street;
	public final String house;

	public AddressStructure(String country, String city, String postalCode, String street, String house) {
		this.country = country;
		this.city = city;
		this.postalCode = postalCode;
		this.street = street;
		this.house = house;
	}

	public AddressStructure(AddressStructure copy) {
		this(copy.country, copy.city, copy.postalCode, copy.street, copy.house);
	}

	public AddressStructure(DataChunk chunk) {
		this(chunk.getString("country"), chunk.getString("city"), chunk.getString("postal.code"),
				chunk.getString("street"), chunk.getString("house"));
	}

	public static AddressStructure unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new AddressStructure(wrapper.getDataChunk()) : null;
	}

	@Override
	public int hashCode() {
		// Any field may be null; Arrays.hashCode and Arrays.equals handle nulls, so two addresses
		// with the same nulls in the same places are equal and hash alike.
		return java.util.Arrays.hashCode(new Object[] { country, city, postalCode, street, house });
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The check is on the exact class, so an instance of a subclass is never equal to an
		// AddressStructure.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		AddressStructure other = (AddressStructure) obj;
		return java.util.Arrays.equals(new Object[] { country, city, postalCode, street, house },
				new Object[] { other.country, other.city, other.postalCode, other.street, other.house });
	}

	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("country", country);
		chunk.put("city", city);
		// This key must match the one the chunk constructor reads, or a round trip loses the
		// postal code.
		chunk.put("postal.code", postalCode);
		chunk.put("street", street);
		chunk.put("house", house);
		return chunk;
	}
}
