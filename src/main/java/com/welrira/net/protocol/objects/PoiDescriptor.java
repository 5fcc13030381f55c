/*
 * Describes one point of interest: its name, category id, contact and address texts, opening
 * hours, description and a LandmarkWrapper location. Every field is final and set once by one of
 * the two constructors. Being protected, the fields are readable by subclasses and by classes in
 * this package. toDataChunk and the DataChunk constructor share one set of keys. The location is
 * kept as a nested chunk, which LandmarkWrapper.unwrap turns back into an object.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.LandmarkWrapper;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class PoiDescriptor implements DataChunk.Serializable {

	/**
	 * Boxed, so the field-wise constructor can store a null category.
	 */
	protected final Integer categoryId;
	protected final String name, openingHours, phone, webPage, email, description, city, street, houseNumber;
	protected final LandmarkWrapper location;

    /**
     * The argument order differs from the field order, with name before categoryId. All values are
     * stored unchecked and any may be null.
     */
    public PoiDescriptor(String name, Integer categoryId, String openingHours, String phone,
            String webPage, String email, String description, String city, String street,
            String houseNumber, LandmarkWrapper location) {
        this.name = name;
        this.categoryId = categoryId;
        this.openingHours = openingHours;
        this.phone = phone;
        this.webPage = webPage;
        this.email = email;
        this.description = description;
        this.city = city;
        this.street = street;
        this.houseNumber = houseNumber;
        this.location = location;
    }

    public PoiDescriptor(DataChunk src) {
        name = src.getString("name");
        categoryId = src.getInt("category.id");
        openingHours = src.getString("opening.hours");
        phone = src.getString("phone");
        webPage = src.getString("web.page");
        email = src.getString("email");
        description = src.getString("description");
        city = src.getString("city");
        street = src.getString("street");
        houseNumber = src.getString("house.number");
        // unwrap maps a null chunk to a null location rather than failing.
        location = LandmarkWrapper.unwrap(src.getChunk("location"));
    }

	public Integer getCategoryId() {
		return categoryId;
	}
	
	public String getCity() {
		return city;
	}

	public String getDescription() {
		return description;
	}

	public String getEmail() {
		return email;
	}

	public String getHouseNumber() {
		return houseNumber;
	}
	
	public LandmarkWrapper getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public String getOpeningHours() {
		return openingHours;
	}

	public String getPhone() {
		return phone;
	}

	public String getStreet() {
		return street;
	}

	public String getWebPage() {
		return webPage;
	}

    @Override
    public DataChunk toDataChunk() {
        // These keys must stay identical to those read by the DataChunk constructor. The location
        // is written as a whole object and read back through getChunk.
        final DataChunk result = new DataChunk();

        result.put("name", name);
        result.put("category.id", categoryId);
        result.put("opening.hours", openingHours);
        result.put("phone", phone);
        result.put("web.page", webPage);
        result.put("email", email);
        result.put("description", description);
        result.put("city", city);
        result.put("street", street);
        result.put("house.number", houseNumber);
        result.put("location", location);

        return result;
    }

    public static PoiDescriptor unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new PoiDescriptor(wrapper.getDataChunk()) : null;
    }

	@Override
	public String toString() {
		// Lists every field. The location prints through its own toString, or as "null".
		return "PoiDescriptor [name=" + name + ", categoryId=" + categoryId
				+ ", openingHours=" + openingHours + ", phone=" + phone
				+ ", webPage=" + webPage + ", email=" + email + ", description="
				+ description + ", city=" + city + ", street=" + street
				+ ", houseNumber=" + houseNumber + ", location=" + location
				+ "]";
	}
}
