/*
 * Describes one ad at a location, with a category id, radius, expiry date, optional warning range
 * and an array of properties, and converts it to and from a DataChunk. Location travels as a
 * packed long and the expiry as epoch milliseconds. Range and properties go to DataChunk.put on
 * write and are read back as chunks into WarningRange and AdProperty. Ads sort by identifier
 * alone.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.IntLocation;
import com.welrira.model.storage.DataChunk;

import java.util.Arrays;
import java.util.Date;

public class Ad implements DataChunk.Serializable, Comparable<Ad> {

  public final long identifier;
  public final int categoryId;
  public final IntLocation location;
  public final float radius;
  public final Date validUntil;
  public final WarningRange range;
  public final AdProperty[] properties;

  public Ad(long identifier, int categoryId, IntLocation location, float radius, Date validUntil, WarningRange range, AdProperty[] properties) {
    // location, properties and validUntil must be non-null, since toDataChunk calls pack and
    // getTime on location and validUntil; range may be null.
    if (location == null) throw null;
    if (properties == null) throw null;
    if (validUntil == null) throw null;
    this.identifier = identifier;
    this.categoryId = categoryId;
    this.location = location;
    this.range = range;
    this.validUntil = validUntil;
    this.radius = radius;
    this.properties = properties;
  }

  public Ad(DataChunk chunk) {
    this.identifier = chunk.getLong("id").longValue();
    this.categoryId = chunk.getInt("category.id").intValue();
    this.location = IntLocation.unpack(chunk.getLong("location").longValue());
    DataChunk rangeChunk = chunk.getChunk("range");
    // A missing range chunk yields a null range, the one optional field.
    this.range = rangeChunk != null ? new WarningRange(rangeChunk) : null;
    this.radius = chunk.getFloat("radius").floatValue();
    // The stored long is epoch milliseconds, the inverse of getTime in toDataChunk.
    this.validUntil = new Date(chunk.getLong("valid.until").longValue());
    DataChunk[] propertyChunks = chunk.getChunkArray("properties");
    AdProperty[] adProperties = new AdProperty[propertyChunks.length];

    // Each property chunk becomes an AdProperty in the same order; an empty array gives an ad with
    // no properties.
    for (int i = 0; i < adProperties.length; ++i) {
      adProperties[i] = new AdProperty(propertyChunks[i]);
    }

    this.properties = adProperties;
  }

  public long getIdentifier() {
    return this.identifier;
  }

  public int getCategoryId() {
    return this.categoryId;
  }

  public IntLocation getLocation() {
    return this.location;
  }

  /**
   * Returns the internal array itself, so writes through it change this Ad and its hash.
   */
  public AdProperty[] getProperties() {
    return this.properties;
  }

  public float getRadius() {
    return this.radius;
  }

  public WarningRange getRange() {
    return this.range;
  }

  public Date getValidUntil() {
    return this.validUntil;
  }

  public int hashCode() {
    int result = 31 + this.categoryId;
    // The 64-bit id is folded by XOR of its halves; id 0x100000002 gives 1 ^ 2 = 3.
    result = 31 * result + (int) (this.identifier ^ this.identifier >>> 32);
    result = 31 * result + (this.location == null ? 0 : this.location.hashCode());
    result = 31 * result + Arrays.hashCode(this.properties);
    // Hashing radius by bit pattern agrees with equals, which also compares floatToIntBits.
    result = 31 * result + Float.floatToIntBits(this.radius);
    result = 31 * result + (this.range == null ? 0 : this.range.hashCode());
    result = 31 * result + (this.validUntil == null ? 0 : this.validUntil.hashCode());
    return result;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null) {
      return false;
    } else if (this.getClass() != obj.getClass()) {
      return false;
    } else {
      Ad other = (Ad) obj;
      if (this.categoryId != other.categoryId) {
        return false;
      } else if (this.identifier != other.identifier) {
        return false;
      } else {
        if (this.location == null) {
          if (other.location != null) {
            return false;
          }
        } else if (!this.location.equals(other.location)) {
          return false;
        }

        if (!Arrays.equals(this.properties, other.properties)) {
          return false;
        } else if (Float.floatToIntBits(this.radius) != Float.floatToIntBits(other.radius)) {
          return false;
        } else {
          if (this.range == null) {
            if (other.range != null) {
              return false;
            }
          } else if (!this.range.equals(other.range)) {
            return false;
          }

          if (this.validUntil == null) {
            if (other.validUntil != null) {
              return false;
            }
          } else if (!this.validUntil.equals(other.validUntil)) {
            return false;
          }

          return true;
        }
      }
    }
  }

  public DataChunk toDataChunk() {
    DataChunk chunk = new DataChunk();
    chunk.put("id", this.identifier);
    chunk.put("category.id", this.categoryId);
    chunk.put("location", this.location.pack());
    chunk.put("range", this.range);
    chunk.put("radius", this.radius);
    chunk.put("valid.until", this.validUntil.getTime());
    chunk.put("properties", this.properties);
    return chunk;
  }

  public int compareTo(Ad ad) {
    long otherIdentifier = ad.getIdentifier();
    // Uses comparisons rather than subtraction, so extreme ids cannot overflow. Ads sharing an id
    // compare as 0 even when equals is false.
    return this.identifier < otherIdentifier ? -1 : (this.identifier == ad.getIdentifier() ? 0 : 1);
  }
}
