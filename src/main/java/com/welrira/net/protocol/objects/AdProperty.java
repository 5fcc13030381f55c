/*
 * Pairs a type code with its payload. When rebuilding from a DataChunk, it picks the
 * AdPropertyData class matching the code (banner, voice message, text feed or icon) and uses a
 * generic holder for any other code. Properties sort by type code alone.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import unnamed.GenericAdPropertyData;

public class AdProperty implements DataChunk.Serializable, Comparable<AdProperty> {

  public final int type;
  public final AdPropertyData data;

  public AdProperty(int type, AdPropertyData data) {
    this.type = type;
    this.data = data;
  }

  public AdProperty(DataChunk chunk) {
    this.type = chunk.getInt("type").intValue();
    // The type is read first because it picks which class parses the data chunk.
    this.data = createAdPropertyData(this.type, chunk.getChunk("data"));
  }

  /**
   * Codes follow AdProperty.Types; an unknown code falls back to a generic holder instead of
   * failing.
   */
  public static AdPropertyData createAdPropertyData(int type, DataChunk chunk) {
    switch (type) {
      case 1:
        return new AdBanner(chunk);
      case 2:
        return new AdVoiceMessage(chunk);
      case 3:
        return new AdTextFeed(chunk);
      case 4:
        return new AdIcon(chunk);
      default:
        return new GenericAdPropertyData(chunk);
    }
  }

  public AdPropertyData getData() {
    return this.data;
  }

  public int getType() {
    return this.type;
  }

  public int hashCode() {
    // hashCode and equals cover both fields and delegate to the payload's own equals and hashCode.
    int result = 31 + (this.data == null ? 0 : this.data.hashCode());
    result = 31 * result + this.type;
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
      AdProperty other = (AdProperty) obj;
      if (this.data == null) {
        if (other.data != null) {
          return false;
        }
      } else if (!this.data.equals(other.data)) {
        return false;
      }

      return this.type == other.type;
    }
  }

  public DataChunk toDataChunk() {
    DataChunk chunk = new DataChunk();
    chunk.put("type", this.type);
    chunk.put("data", this.data);
    return chunk;
  }

  public int compareTo(AdProperty property) {
    int otherType = property.getType();
    // Properties of the same type compare as 0 even when their payloads differ.
    return this.type < otherType ? -1 : (this.type == property.getType() ? 0 : 1);
  }

    /**
     * Codes 1 to 4 match the switch cases in createAdPropertyData; 0 and any other code fall to
     * the generic holder.
     */
    public interface Types {
      int BANNER = 1;
      int VOICE_MESSAGE = 2;
      int TEXT_FEED = 3;
      int ICON = 4;
    }
}
