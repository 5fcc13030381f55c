package com.welrira.net.protocol.objects;

import com.welrira.datamodel.IntLocation;
import com.welrira.logging.Logger;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.Misc;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

/**
 * Location fix that carries both v1 fields (timestamp, precision) and v2+ fields (accuracy, times,
 * provider); isV2 chooses which of them the getters report.
 */
public class LocationInfo implements Serializable {
    /**
     * Multiplying m/s by 3.6 gives km/h, so 10 m/s is 36 km/h. TO_MPS is the inverse, about 1/3.6.
     */
    public static final float TO_KMPH = 3.6f;
    public static final float TO_MPS = 0.2777778f;

    /**
     * Source provider of the location information. Determines how
     * other attributes depending on it are to be interpreted, as
     * the properties evaluation/validation depends on it.
     */
    public enum Provider {
        GPS,              // reported by one of the GPS providers
        GPS_MOCK,         // reported by mock GPS device
        GPS_UNKNOWN,      // unknown GPS provider
        NETWORK,          // network based location provider
        FUSED,            // android FLP
        ENFORCED_FUSED,   // fused provider reported info with imposed properties
        UNKNOWN;

        /**
         * @param value String param to be parsed as provider
         * @return Provider parsed from value param or UNKNOWN on failure
         */
        public static Provider getProvider(final String value) {
            // Also throws on null, since valueOf rejects a null name with NullPointerException,
            // which is not caught here.
            try {
                return Provider.valueOf(value);
            } catch (final IllegalArgumentException e) {
                Logger.w("Provider", e, "Provider not found: ");
                return UNKNOWN;
            }
        }

        /**
         * The GPS variants and ENFORCED_FUSED count as precise; NETWORK, FUSED and UNKNOWN do not.
         */
        public boolean isPreciseProvider() {
            switch (this) {
                case GPS:             // reported by one of the GPS providers
                case GPS_MOCK:        // reported by mock GPS device
                case GPS_UNKNOWN:     // unknown GPS provider
                case ENFORCED_FUSED:  // fused provider reported info with imposed properties
                    return true;
                default:
                    return false;
            }
        }

    }


    public final IntLocation location;

    public final Date timestamp; // v1

    public final Float speed; // m/s
    public final Float course;

    public final Float precision; // v1
    public final Float accuracy; // v2+

    public final Date realTime; // v2+
    public final Date gpsTime; // v2+
    public final Provider provider; // v2+

    /**
     * @param location the geographical position of the measurement
     * @param speed the measured speed in m/s, or null
     * @param course the measured course, or null
     * @param precision the declared precision of the measurement, or null
     */
    public LocationInfo(IntLocation location, Float speed, Float course, Float precision, Date timestamp, Float accuracy, Date realTime, Date gpsTime, Provider provider) {
        this.location = location;

        this.speed = speed;
        this.course = course;
        this.precision = precision;

        this.realTime = realTime;
        this.gpsTime = gpsTime;

        this.timestamp = timestamp;

        this.accuracy = accuracy;

        this.provider = provider;

    }

    public LocationInfo(DataChunk chunk) {
        // Optional dates stay null when their key is absent, and so does provider; an unknown
        // provider name becomes UNKNOWN.
        this(IntLocation.unpack(chunk.getLong("location")),
           chunk.getFloat("speed"), chunk.getFloat("course"), chunk.getFloat("precision"),
           chunk.containsKey("timestamp") ? new Date(chunk.getLong("timestamp")) : null,
           chunk.getFloat("accuracy"),
           chunk.containsKey("real.time") ? new Date(chunk.getLong("real.time")) : null,
           chunk.containsKey("gps.time") ? new Date(chunk.getLong("gps.time")) : null,
           chunk.containsKey("provider") ? Provider.getProvider(chunk.getString("provider")) : null);
    }

    @Deprecated
    public static LocationInfo createLegacyLocationInfo(IntLocation location, Float speed, Float course, Float precision, Date timestamp) {
        return new LocationInfo(location, speed, course, precision, timestamp, null, null, null, null);
    }

    /**
     * Returns the legacy precision measurement derived from the provider and accuracy.
     */
    public static Float getLegacyPrecision(Float accuracy, Provider provider) {
        // Precise providers give null and the others pass accuracy through. A null provider throws
        // NullPointerException at the switch.
        switch (provider) {
            case GPS:             // reported by one of the GPS providers
            case GPS_MOCK:        // reported by mock GPS device
            case GPS_UNKNOWN:     // unknown GPS provider
            case ENFORCED_FUSED:  // fused provider reported info with imposed properties
                return null;
            case NETWORK:         // network based location provider
            case FUSED:           // android FLP
            case UNKNOWN:
                return accuracy;
            default:
                return Float.POSITIVE_INFINITY;
        }
    }

    public static LocationInfo unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new LocationInfo(wrapper.getDataChunk()) : null;
    }


    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof LocationInfo)) {
            return false;
        }

        LocationInfo other = (LocationInfo) obj;

        if (!Misc.areEqual(this.location, other.location)) {
            return false;
        }

        if (!Misc.areEqual(this.speed, other.speed)) {
            return false;
        }

        if (!Misc.areEqual(this.course, other.course)) {
            return false;
        }

        if (!Misc.areEqual(this.precision, other.precision)) {
            return false;
        }

        if (!Misc.areEqual(this.timestamp, other.timestamp)) {
            return false;
        }

        if (!Misc.areEqual(this.realTime, other.realTime)) {
            return false;
        }

        if (!Misc.areEqual(this.gpsTime, other.gpsTime)) {
            return false;
        }

        if (!Misc.areEqual(this.provider, other.provider)) {
            return false;
        }

        if (!Misc.areEqual(this.accuracy, other.accuracy)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {location, speed, course, precision, timestamp,
            realTime, gpsTime, provider, accuracy});
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public Float getCourse() {
        return course;
    }

    public Date getGpsTime() {
        return gpsTime;
    }

    public IntLocation getLocation() {
        return location;
    }

    @Deprecated
    public Float getPrecision() {
        // For v2 fixes precision is derived from accuracy and provider, not taken from the stored
        // field.
        return isV2() ? getLegacyPrecision(getAccuracy(), getProvider()) : precision;
    }

    public Provider getProvider() {
        return provider;
    }

    public Date getRealTime() {
        return realTime;
    }

    public int getRejectionStatus() {
        return 0;
    }

    public Float getSpeed() {
        return speed;
    }

    public Float getSpeedKmph() {
        return (speed != null) ? speed * LocationInfo.TO_KMPH : null;
    }

    public Date getTimestamp() {
        // For v2 fixes the timestamp reported is gpsTime, which may be null.
        return isV2() ? getGpsTime() : timestamp;
    }

    public int getUserMovementType() {
        return 0;
    }

    public boolean isFluctuating() {
        return false;
    }

    /**
     * A fix is treated as v2 exactly when accuracy is present.
     */
    public boolean isV2() {
        return accuracy != null;
    }

    public boolean isValid() {
        return true;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk builder = new DataChunk();

        // Location must be non-null or serialising throws.
        builder.put("location", location.pack());

        if (speed != null) {
            builder.put("speed", speed.floatValue());
        }

        if (course != null) {
            builder.put("course", course.floatValue());
        }

        if (precision != null) {
            builder.put("precision", precision.floatValue());
        }

        if (timestamp != null) {
            builder.put("timestamp", timestamp.getTime());
        }

        if (accuracy != null) {
            builder.put("accuracy", accuracy);
        }

        if (realTime != null) {
            builder.put("real.time", realTime.getTime());
        }

        if (gpsTime != null) {
            builder.put("gps.time", gpsTime.getTime());
        }

        if(provider != null) {
            builder.put("provider", provider.name());
        }

        return builder;
    }

    public Map<String, Object> toRodoProperties() {
        // Starts from the wire map, then replaces location with "lat lon" text, speed with km/h,
        // and epoch millis with Date objects.
        Map<String, Object> properties = toDataChunk().toMap();

        properties.put("location", location.getLatitude() + " " + location.getLongitude());

        if (speed != null) {
            properties.put("speed", getSpeedKmph());
        }

        if (timestamp != null) {
            properties.put("timestamp", timestamp);
        }

        if (realTime != null) {
            properties.put("real.time", realTime);
        }

        if (gpsTime != null) {
            properties.put("gps.time", gpsTime);
        }
        return properties;
    }

    @Override
    public String toString() {
        return "LocationInfo [l=" + location + ";s=" + speed + ";c=" + course + ";p=" + precision
            + ";t=" + timestamp + ";a=" + accuracy + ";rt=" + realTime + ";gt=" + gpsTime + ";pr=" + provider + "]";
    }

    public LocationInfo withGPSTime(final Date gpsTime) {
        // The new time is set as both timestamp and gpsTime, so v1 and v2 readers get the same
        // time.
        return new LocationInfo(location, speed, course, precision, gpsTime, accuracy, realTime, gpsTime, provider);
    }
}
