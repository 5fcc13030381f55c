/*
 * Represents a named place at a fixed integer-grid location, with an area string and an optional
 * address structure. Instances are built directly, copied, or read back from a DataChunk.
 * toDataChunk stores the name, area and structure but not the location, so reading back needs the
 * location passed in separately. Display strings are built from the name plus the area, and the
 * area is skipped when empty. Two fuzzy comparisons exist: one by grid distance and one by overlap
 * of comma-separated tokens. Equality and hashing use all four fields.
 */
package com.welrira.datamodel;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.objects.AddressStructure;
import com.welrira.utils.BootstrapUtils;

import java.util.LinkedHashSet;
import java.util.Objects;

import unnamed.AngleCheck;
import unnamed.BundleHelper;
import unnamed.GeoPoint2;
import unnamed.StringUtils;

public class DefaultAddress extends GeoPoint2 implements Address, DataChunk.Serializable {
    /**
     * Transient and left out of toDataChunk; the DataChunk constructor takes the location as a
     * separate argument instead.
     */
    public final transient IntLocation location;
    public final String name;
    public final String area;
    /**
     * May be null, and equals and hashCode both handle the null case.
     */
    public final AddressStructure addressStructure;

    /**
     * A null location, name or area hits throw null, which raises a NullPointerException; a null
     * structure is allowed.
     */
    public DefaultAddress(IntLocation location, String name, String area, AddressStructure addressStructure) {
        if(location != null && name != null && area != null) {
            this.location = location;
            this.name = name;
            this.area = area;
            this.addressStructure = addressStructure;
        } else {
            throw null;
        }
    }

    /**
     * Applies the same null checks as the four-argument form and leaves the structure null.
     */
    public DefaultAddress(IntLocation location, String name, String area) {
        if(location != null && name != null && area != null) {
            this.location = location;
            this.name = name;
            this.area = area;
            this.addressStructure = null;
        } else {
            throw null;
        }
    }

    /**
     * Rebuilds an address from a chunk written by toDataChunk. Only the location is null-checked
     * here; name and area come straight from the chunk without the checks the other constructors
     * make.
     */
    public DefaultAddress(IntLocation location, DataChunk chunk) {
        this.location = Objects.requireNonNull(location);
        this.name = chunk.getString("name");
        this.area = chunk.getString("area");
        this.addressStructure = AddressStructure.unwrap(chunk.getChunk("address.structure"));
    }

    /**
     * Copies the location and structure into new objects when present, so the copy shares neither;
     * the immutable name and area strings are shared.
     */
    public DefaultAddress(DefaultAddress copy) {
        this.location = copy.location != null ? new IntLocation(copy.location) : null;
        this.name = copy.name;
        this.area = copy.area;
        this.addressStructure = copy.addressStructure != null ? new AddressStructure(copy.addressStructure) : null;
    }

    /**
     * Unlike getLongName, this tolerates a null area, and it builds the result with
     * StringUtils.appendAndBuild on a fresh builder.
     */
    public String asDescription() {
        String areaStr = this.area;
        if(areaStr != null && areaStr.length() > 0) {
            areaStr = BundleHelper.concat(", ", areaStr);
        } else {
            areaStr = "";
        }

        return StringUtils.appendAndBuild(new StringBuilder(), this.name, areaStr);
    }

    @Override
    public Landmark clone() {
        // Goes through the copy constructor, so the clone does not share the location or structure
        // with this instance.
        return new DefaultAddress(this);
    }

    // Comma-separated parts of the name and the area, trimmed
    public final LinkedHashSet collectTokens() {
        // The LinkedHashSet drops duplicate tokens and keeps first-seen order, so a token that
        // appears in both the name and the area is kept only once.
        LinkedHashSet tokensMixed = new LinkedHashSet<>();

        for(String token : BootstrapUtils.splitString(this.name, ',')) {
            tokensMixed.add(token.trim());
        }

        for(String token : BootstrapUtils.splitString(this.area, ',')) {
            tokensMixed.add(token.trim());
        }

        return tokensMixed;
    }

    public boolean roughlyEquals(IntLocation other) {
        // Matches on position only: both grid coordinates must differ by fewer than 64 units.
        return this.location.isVeryCloseTo(other);
    }

    /**
     * Compares location, name, area and addressStructure, as hashCode combines them.
     */
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else {
            if(obj instanceof DefaultAddress) {
                DefaultAddress other = (DefaultAddress)obj;
                // Name and area are compared with equals directly, while the optional structure
                // goes through Objects.equals, which accepts null on either side.
                if(this.location.equals(other.location)) {
                    if(this.name.equals(other.name)) {
                        if(this.area.equals(other.area)) {
                            return Objects.equals(this.addressStructure, other.addressStructure);
                        }

                        return false;
                    }

                    return false;
                }

                return false;
            }

            return false;
        }
    }

    public AddressStructure getAddressStructure() {
        return this.addressStructure;
    }

    public String getArea() {
        return this.area;
    }

    public double getLatitude() {
        return this.location.getLatitude();
    }

    public IntLocation getLocation() {
        return this.location;
    }

    public String getLongName() {
        String name = this.getName();
        String areaStr = this.area;
        // Unlike asDescription, this calls area.length() with no null check; an empty area adds
        // nothing after the name.
        if(areaStr.length() != 0) {
            areaStr = BundleHelper.concat(", ", areaStr);
        } else {
            areaStr = "";
        }

        return StringUtils.concat(name, areaStr);
    }

    public double getLongitude() {
        return this.location.getLongitude();
    }

    public String getName() {
        return this.name;
    }

    public int hashCode() {
        // Folds the location, name and area together through AngleCheck.hashStep. The structure is
        // mixed in only when non-null, so an address without one hashes from its three other
        // fields alone.
        int hash = this.area.hashCode() + AngleCheck.hashStep(this.name, (31 + this.location.hashCode()) * 31, 31);
        AddressStructure as = this.addressStructure;
        if(as != null) {
            hash = hash * 31 + as.hashCode();
        }

        return hash;
    }

    public boolean roughlyEquals(DefaultAddress other) {
        // True when either token set contains all of the other's, without consulting the location.
        // For example, {A, B} against {A, B, C} matches, while {A, D} against {A, B} does not.
        LinkedHashSet thisTokens = this.collectTokens();
        LinkedHashSet otherTokens = other.collectTokens();
        return thisTokens.containsAll(otherTokens) || otherTokens.containsAll(thisTokens);
    }

    public DataChunk toDataChunk() {
        // The location is omitted here, so a reader must supply it to the DataChunk constructor,
        // as LandmarkWrapper does.
        DataChunk chunk = new DataChunk();
        chunk.put("name", this.name);
        chunk.put("area", this.area);
        chunk.put("address.structure", this.addressStructure);
        return chunk;
    }

    public String toString() {
        return this.getLongName();
    }
}
