/*
 * Groups the lookup tables for points of interest: parking categories, parking types, security
 * levels and two lists of category ids. The DataChunk constructor turns three chunk arrays into
 * typed arrays through each type's fromArray, and reads the two id lists as int arrays.
 * toDataChunk writes the same five keys back. The getters hand out the stored arrays themselves,
 * so callers share their contents and can change them.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.Arrays;

public class PoiDescriptors implements DataChunk.Serializable {

	/**
	 * Shared instance whose five arrays all have length zero, for use when no tables are at hand.
	 */
	public static final PoiDescriptors EMPTY = new PoiDescriptors(
            new ParkingCategory[0],
            new ParkingType[0],
            new SecurityLevel[0],
            new int[0],
            new int[0]);

	public final ParkingCategory[] parkingCategories;
	public final ParkingType[] parkingTypes;
	public final SecurityLevel[] securityLevels;
	public final int[] unavailableCategories;
	public final int[] googleNavigationCategories;

    public PoiDescriptors(ParkingCategory[] parkingCategories,
            ParkingType[] parkingTypes, SecurityLevel[] securityLevels,
            int[] unavailableCategories, int[] googleNavigationCategories) {
        this.parkingCategories = parkingCategories;
        this.parkingTypes = parkingTypes;
        this.securityLevels = securityLevels;
        this.unavailableCategories = unavailableCategories;
        this.googleNavigationCategories = googleNavigationCategories;
    }

    public PoiDescriptors(DataChunk src) {
        parkingCategories = ParkingCategory.fromArray(src.getChunkArray("parking.categories"));
        parkingTypes = ParkingType.fromArray(src.getChunkArray("parking.types"));
        // Security levels use the key "parking.security.levels" rather than the field name.
        // toDataChunk writes the same key, and both sides must keep it in step.
        securityLevels = SecurityLevel.fromArray(src.getChunkArray("parking.security.levels"));
        unavailableCategories = src.getIntArray("unavailable.categories");
        googleNavigationCategories = src.getIntArray("google.navigation.categories");
    }

	public int[] getGoogleNavigationCategories() {
		return googleNavigationCategories;
	}

	public ParkingCategory[] getParkingCategories() {
		return parkingCategories;
	}

	public ParkingType[] getParkingTypes() {
		return parkingTypes;
	}

	public SecurityLevel[] getSecurityLevels() {
		return securityLevels;
	}
	
	public int[] getUnavailableCategories() {
		return unavailableCategories;
	}

    @Override
    public DataChunk toDataChunk() {
        // Writes object arrays under the first three keys and int arrays under the last two,
        // matching what the DataChunk constructor reads.
        final DataChunk result = new DataChunk();

        result.put("parking.categories", parkingCategories);
        result.put("parking.types", parkingTypes);
        result.put("parking.security.levels", securityLevels);
        result.put("unavailable.categories", unavailableCategories);
        result.put("google.navigation.categories", googleNavigationCategories);

        return result;
    }

	@Override
	public String toString() {
		// Arrays.toString prints each array's elements, or "null" for a null array.
		return "PoiDescriptors [parkingCategories="
				+ Arrays.toString(parkingCategories) + ", parkingTypes="
				+ Arrays.toString(parkingTypes) + ", securityLevels="
				+ Arrays.toString(securityLevels)
				+ ", unavailableCategories="
				+ Arrays.toString(unavailableCategories)
				+ ", googleNavigationCategories="
				+ Arrays.toString(googleNavigationCategories) + "]+";
	}
}
