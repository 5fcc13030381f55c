/*
 * Carries the image URL of a banner ad property and stores it in a DataChunk under the key url.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class AdBanner implements AdPropertyData {

  public final String url;

  public AdBanner(String url) {
    this.url = url;
  }

  public AdBanner(DataChunk chunk) {
    this.url = chunk.getString("url");
  }

  public String getUrl() {
    return this.url;
  }

  public int hashCode() {
    // A null url hashes to 31 + 0 = 31, and equals treats two null urls as equal.
    int result = 31 + (this.url == null ? 0 : this.url.hashCode());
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
      AdBanner other = (AdBanner) obj;
      if (this.url == null) {
        if (other.url != null) {
          return false;
        }
      } else if (!this.url.equals(other.url)) {
        return false;
      }

      return true;
    }
  }

  public DataChunk toDataChunk() {
    DataChunk chunk = new DataChunk();
    chunk.put("url", this.url);
    return chunk;
  }
}
