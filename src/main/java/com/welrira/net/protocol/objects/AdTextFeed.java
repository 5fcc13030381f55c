/*
 * Carries the text of a text-feed ad property, stored in a DataChunk under the key text.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class AdTextFeed implements AdPropertyData {

  public final String text;

  public AdTextFeed(String text) {
    this.text = text;
  }

  public AdTextFeed(DataChunk dataChunk) {
    this.text = dataChunk.getString("text");
  }

  public String getText() {
    return text;
  }

  public int hashCode() {
    // A null text hashes to 31 + 0 = 31, and equals treats two null texts as equal.
    return 31 + (text == null ? 0 : text.hashCode());
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null) {
      return false;
    } else if (this.getClass() != obj.getClass()) {
      return false;
    } else {
      AdTextFeed other = (AdTextFeed) obj;
      if (this.text == null) {
        if (other.text != null) {
          return false;
        }
      } else if (!this.text.equals(other.text)) {
        return false;
      }

      return true;
    }
  }

  public DataChunk toDataChunk() {
    DataChunk chunk = new DataChunk();
    chunk.put("text", this.text);
    return chunk;
  }
}
