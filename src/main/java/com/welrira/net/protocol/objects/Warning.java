/*
 * Describes a warning: an id, a type id, an IntLocation stored packed into a long, an optional
 * WarningRange, attributes, a radius, alert values and section control attributes, all serialized
 * through a DataChunk. The field constructor requires location and attributes. The DataChunk
 * constructor keeps attributes and scAttributes non-null by using the empty instances when their
 * keys are absent. This is what lets equals and hashCode call location and attributes without null
 * checks.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.IntLocation;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class Warning implements Serializable {

    public final long id;
    public final int typeId;
    public final IntLocation location;
    public final WarningRange range;
    public final WarningAttributes attributes;
    public final float radius;
    public final float alertBefore;
    /**
     * May be null; getAlertAfter then returns alertBefore instead.
     */
    public final Float alertAfter;
    public final SectionControlAttributes scAttributes;

    /**
     * Only location and attributes are checked; range, alertAfter and scAttributes may be null.
     */
    public Warning(long id, int typeId, IntLocation location, WarningRange range, WarningAttributes attributes, float radius, float alertBefore, Float alertAfter, SectionControlAttributes scAttributes) {
        if (location == null || attributes == null) {
            throw new NullPointerException();
        }
        this.id = id;
        this.typeId = typeId;
        this.location = location;
        this.range = range;
        this.attributes = attributes;
        this.radius = radius;
        this.alertBefore = alertBefore;
        this.alertAfter = alertAfter;
        this.scAttributes = scAttributes;
    }

    public Warning(DataChunk dataChunk) {
        final Long idUnsafe = dataChunk.getLong("id");
        // A missing id becomes -1 instead of failing on unboxing.
        this.id = idUnsafe != null ? idUnsafe : -1;
        this.typeId = dataChunk.getInt("type.id");
        // The location travels as a long and is unpacked here; toDataChunk packs it back with
        // pack().
        this.location = IntLocation.unpack(dataChunk.getLong("location"));
        final DataChunk rangeDataChunk = dataChunk.getChunk("range");
        this.range = rangeDataChunk != null ? new WarningRange(rangeDataChunk) : null;
        final DataChunk attributesDataChunk = dataChunk.getChunk("attributes");
        // A missing "attributes" chunk gives WarningAttributes.getEmpty(), never null.
        this.attributes = attributesDataChunk != null ? new WarningAttributes(attributesDataChunk) : WarningAttributes.getEmpty();
        this.radius = dataChunk.getFloat("radius");
        this.alertBefore = dataChunk.getFloat("alert.before");
        this.alertAfter = dataChunk.getFloat("alert.after");
        final DataChunk scAttributesDataChunk = dataChunk.getChunk("sc.attributes");
        // Likewise a missing "sc.attributes" gives the empty SectionControlAttributes, while a
        // missing range stays null.
        this.scAttributes = scAttributesDataChunk != null ? new SectionControlAttributes(scAttributesDataChunk) : SectionControlAttributes.getEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing getClass means an instance of a subclass is never equal to a plain Warning.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Warning other = (Warning) obj;
        if (this.id != other.id) {
            return false;
        }
        if (this.typeId != other.typeId) {
            return false;
        }
        if (!this.location.equals(other.location)) {
            return false;
        }
        if (this.range == null) {
            if (other.range != null) {
                return false;
            }
        } else if (!this.range.equals(other.range)) {
            return false;
        }
        if (!this.attributes.equals(other.attributes)) {
            return false;
        }
        // Floats are compared by bit pattern, as Float.equals does: NaN equals NaN, but 0.0f and
        // -0.0f differ. hashCode hashes the same bits, which keeps the two consistent.
        if (Float.floatToIntBits(this.radius) != Float.floatToIntBits(other.radius)) {
            return false;
        }
        if (Float.floatToIntBits(this.alertBefore) != Float.floatToIntBits(other.alertBefore)) {
            return false;
        }
        // The stored alertAfter is compared, not getAlertAfter(): with alertBefore 100, a warning
        // whose alertAfter is null differs from one whose alertAfter is 100, though both report
        // 100.
        if (this.alertAfter == null) {
            if (other.alertAfter != null) {
                return false;
            }
        } else if (!this.alertAfter.equals(other.alertAfter)) {
            return false;
        }
        if (this.scAttributes == null ? other.scAttributes != null : !this.scAttributes.equals(other.scAttributes)) {
            return false;
        }
        return true;
    }

    public float getAlertAfter() {
        // Example: alertBefore 200 and a null alertAfter give 200.
        return this.alertAfter != null ? this.alertAfter : this.alertBefore;
    }

    public float getAlertBefore() {
        return alertBefore;
    }

    public WarningAttributes getAttributes() {
        return attributes;
    }

    public long getId() {
        return id;
    }

    public IntLocation getLocation() {
        return location;
    }

    public float getRadius() {
        return radius;
    }

    public WarningRange getRange() {
        return range;
    }

    public SectionControlAttributes getScAttributes() {
        return scAttributes;
    }

    public int getTypeId() {
        return typeId;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The long id is added as 31 + id, and the sum is cast to int, which keeps only its low 32
        // bits.
        result = (int) (prime * result + this.id);
        result = prime * result + this.typeId;
        result = prime * result + this.location.hashCode();
        result = prime * result + ((this.range == null) ? 0 : this.range.hashCode());
        result = prime * result + this.attributes.hashCode();
        result = prime * result + Float.floatToIntBits(this.radius);
        result = prime * result + Float.floatToIntBits(this.alertBefore);
        result = prime * result + ((this.alertAfter == null) ? 0 : this.alertAfter.hashCode());
        result = prime * result + ((this.scAttributes == null) ? 0 : this.scAttributes.hashCode());
        return result;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("id", id);
        dataChunk.put("type.id", typeId);
        // The location is packed back into the long form the DataChunk constructor unpacks.
        dataChunk.put("location", location.pack());
        dataChunk.put("range", range);
        dataChunk.put("attributes", attributes);
        dataChunk.put("radius", radius);
        dataChunk.put("alert.before", alertBefore);
        dataChunk.put("alert.after", alertAfter);
        dataChunk.put("sc.attributes", scAttributes);
        return dataChunk;
    }

    @Override
    public String toString() {
        // Prints the type id before the id.
        return String.format("Warning: %s %s %s %s", typeId, id, location, scAttributes);
    }

}
