/*
 * Holds one labelled value with a type code and an optional icon, and converts it to and from a
 * DataChunk under the keys type, label, value and icon.id. Equality and hashing cover all four
 * fields.
 */
package com.welrira.net.protocol.objects;

import com.welrira.logging.Logger;
import com.welrira.model.storage.DataChunk;
import com.welrira.utils.Misc;

/**
 * A labelled value such as a phone number or link; type is one of the ActiveElement.Types codes.
 */
public class ActiveElement implements DataChunk.Serializable {

  public final int type;
  public final String label;
  public final String value;
  public final Integer iconId;

  public ActiveElement(int type, String label, String value, Integer iconId) {
    // throw null raises a NullPointerException, so value is required while label and iconId may be
    // null.
    if (value == null) throw null;
    this.type = type;
    this.label = label;
    this.value = value;
    this.iconId = iconId;
  }

  public ActiveElement(DataChunk chunk) {
    // type is unboxed and so must be present in the chunk; icon.id stays a boxed Integer, so no
    // icon can be null.
    type = chunk.getInt("type").intValue();
    label = chunk.getString("label");
    value = chunk.getString("value");
    iconId = chunk.getInt("icon.id");
  }

  public DataChunk toDataChunk() {
    DataChunk chunk = new DataChunk();
    chunk.put("type", type);
    // A null label or icon is left out rather than written; type and value are written every time.
    if (label != null) chunk.put("label", label);
    chunk.put("value", value);
    if (iconId != null) chunk.put("icon.id", iconId.intValue());
    return chunk;
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (!(obj instanceof ActiveElement)) return false;
    ActiveElement ae = (ActiveElement) obj;
    if (type != ae.type) return false;
    if (!Misc.areEqual(label, ae.label)) return false;
    if (!Misc.areEqual(value, ae.value)) return false;
    if (!Misc.areEqual(iconId, ae.iconId)) return false;
    return true;
  }

  public int hashCode() {
    // Starts from type and folds each field in with the factor 31, using 0 for null, over the same
    // fields equals compares.
    int result = type;
    result = 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    result = 31 * result + (iconId != null ? iconId.hashCode() : 0);
    return result;
  }

  public Integer getIconId() {
    return iconId;
  }

  public String getLabel() {
    return label;
  }

  public int getType() {
    return type;
  }

  public String getValue() {
    return value;
  }

  /**
   * The type code indexes the names PHONE, WEBSITE, URL and EMAIL, in the order of the Types codes
   * 0 to 3; with logging off, the default Object text is returned.
   */
  public String toString() {
    return Logger.isEnabled()
      ? (
        "ActiveElement[" +
        "label = " +
        label +
        ";" +
        "value = " +
        value +
        ";" +
        "type = " +
        new String[] { "PHONE", "WEBSITE", "URL", "EMAIL" }[type] +
        ";" +
        "icon = " +
        iconId +
        "]"
      )
      : super.toString();
  }

    public interface Types {
      int PHONE = 0;
      int WEBSITE = 1;
      int URL = 2;
      int EMAIL = 3;
    }
}
