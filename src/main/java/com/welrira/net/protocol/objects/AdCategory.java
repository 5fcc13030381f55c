/*
 * Holds the settings of one ad category (an identifier, two frequency values and a priority) and
 * converts them to and from a DataChunk with the keys identifier, object.freq, category.freq and
 * priority. Categories sort by identifier alone.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class AdCategory implements DataChunk.Serializable, Comparable<AdCategory> {

  public final int identifier;
  public final float objectFreq;
  public final float categoryFreq;
  public final int priority;

  public AdCategory(int identifier, float objectFreq, float categoryFreq, int priority) {
    this.identifier = identifier;
    this.objectFreq = objectFreq;
    this.categoryFreq = categoryFreq;
    this.priority = priority;
  }

  public AdCategory(DataChunk chunk) {
    // Each value is unboxed at once, so a null from the chunk would throw NullPointerException
    // here.
    this.identifier = chunk.getInt("identifier").intValue();
    this.objectFreq = chunk.getFloat("object.freq").floatValue();
    this.categoryFreq = chunk.getFloat("category.freq").floatValue();
    this.priority = chunk.getInt("priority").intValue();
  }

  public float getCategoryFreq() {
    return this.categoryFreq;
  }

  public int getIdentifier() {
    return this.identifier;
  }

  public float getObjectFreq() {
    return this.objectFreq;
  }

  public int getPriority() {
    return this.priority;
  }

  public int hashCode() {
    // Frequencies are hashed by bit pattern, matching the floatToIntBits tests in equals.
    int result = 31 + Float.floatToIntBits(this.categoryFreq);
    result = 31 * result + this.identifier;
    result = 31 * result + Float.floatToIntBits(this.objectFreq);
    result = 31 * result + this.priority;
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
      AdCategory other = (AdCategory) obj;
      // Bit comparison makes NaN frequencies equal each other and tells 0.0 from -0.0.
      if (Float.floatToIntBits(this.categoryFreq) != Float.floatToIntBits(other.categoryFreq)) {
        return false;
      } else if (this.identifier != other.identifier) {
        return false;
      } else {
        return Float.floatToIntBits(this.objectFreq) != Float.floatToIntBits(other.objectFreq)
          ? false
          : this.priority == other.priority;
      }
    }
  }

  public DataChunk toDataChunk() {
    DataChunk chunk = new DataChunk();
    chunk.put("identifier", this.identifier);
    chunk.put("object.freq", this.objectFreq);
    chunk.put("category.freq", this.categoryFreq);
    chunk.put("priority", this.priority);
    return chunk;
  }

  public int compareTo(AdCategory category) {
    int otherIdentifier = category.getIdentifier();
    // Orders by identifier only, so categories with one id but different frequencies compare as 0
    // while equals is false. The comparisons avoid the overflow that subtraction would hit, such
    // as Integer.MIN_VALUE minus 1.
    return this.identifier < otherIdentifier ? -1 : (this.identifier == category.getIdentifier() ? 0 : 1);
  }
}
