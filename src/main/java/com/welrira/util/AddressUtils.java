/*
 * Builds display addresses from separate country, city, street, house and postal-code parts,
 * splitting the result into a name line and an area line. Also tests whether an address name ends
 * in a house-number pattern. isBlank and join are the shared helpers: blank parts are skipped, and
 * trimmed pieces are joined with commas.
 */
package com.welrira.util;

import com.welrira.datamodel.Address;
import com.welrira.datamodel.DefaultAddress;
import com.welrira.datamodel.IntLocation;
import com.welrira.net.protocol.objects.AddressStructure;

import unnamed.StringConcat;

public class AddressUtils {

	public static DefaultAddress buildDefaultAddress(IntLocation location, String country, String city, String street, String house) {
		return buildDefaultAddress(location, country, city, street, house, null);
	}

	public static DefaultAddress buildDefaultAddress(IntLocation location, String country, String city, String street, String house, String postalCode) {
		StringBuilder name = new StringBuilder();
		StringBuilder area = new StringBuilder();

		// With a street, the name is the street plus an optional house; e.g. street "Main", house
		// "5", city "Town", country "Land" and no postal code give the name "Main 5" and the area
		// "Town, Land".
		if (street != null && street.trim().length() > 0) {
			name.append(street.trim());
			if (house != null && house.trim().length() > 0) {
				name.append(" ").append(house.trim());
			}
			area.append(join(new String[] {!isBlank(postalCode) ? StringConcat.concat(postalCode, " ", city) : city, country}));
		} else if (!isBlank(city)) {
			name.append(city.trim());
			if (!isBlank(house)) {
				name.append(" ").append(house.trim());
			}
			if (country != null) {
				if (!isBlank(house)) {
					area.append(join(new String[] {!isBlank(postalCode) ? StringConcat.concat(postalCode, " ", city.trim()) : city.trim(), country}));
				} else if (!isBlank(postalCode)) {
					// The city appears in both lines here; e.g. city "Town", postal code "123" and
					// country "Land" give the name "Town" and the area "123 Town, Land".
					area.append(postalCode + " " + city.trim() + ", " + country.trim());
				} else {
					// With only a city and a country, the area is just the trimmed country.
					area.append(country.trim());
				}
			}
		}

		// Returns null only when both lines are empty, e.g. when street and city are both blank.
		if (name.length() == 0 && area.length() == 0) {
			return null;
		}

		// The AddressStructure receives the raw, untrimmed inputs.
		return new DefaultAddress(location, name.toString(), area.toString(), new AddressStructure(country, city, postalCode, street, house));
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * Null and blank entries are dropped, so [null, " A ", "", "B"] gives "A, B".
	 */
	public static String join(String[] parts) {
		StringBuilder joined = new StringBuilder();
		for (String part : parts) {
			if (part != null && part.trim().length() > 0) {
				if (joined.length() > 0) {
					joined.append(", ");
				}
				joined.append(part.trim());
			}
		}
		return joined.toString();
	}

    // precise when, scanning from the end, a digit is followed by whitespace and then a non-whitespace character
    public static boolean isPrecise(String address) {
    	if (address != null) {
    		int pos = address.length() - 1;
    		boolean hold = false;
    		boolean house = false;
    		// For "Main 5", the '5' sets house, the space sets hold, and the 'n' returns true;
    		// "Main" never finds a digit, and "12" runs out of characters, so both return false.
    		while (pos >= 0) {
    			char c = address.charAt(pos--);
    			if (!house) {
    				house = Character.isDigit(c);
    			} else {
    				boolean space = Character.isSpace(c);
    				if (!hold) {
    					hold = space;
    				} else if (!space) {
    					return true;
    				}
    			}
    		}
    	}
    	return false;
	}

    public static boolean isPrecise(Address address) {
		return address != null && isPrecise(address.getName());
    }
}
