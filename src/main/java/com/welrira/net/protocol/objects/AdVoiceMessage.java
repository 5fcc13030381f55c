/*
 * Holds a url and a float array, built directly or from a DataChunk, compared by value and written
 * back to a chunk under the same two keys.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.Arrays;

/**
 * Ad property holding a voice message: the sound's url and the distances, in pairs, between which
 * it is played.
 */
public class AdVoiceMessage implements AdPropertyData {

  public final String url;
  public final float[] distances;

  public AdVoiceMessage(String url, float[] distances) {
    this.url = url;
    this.distances = distances;
  }

  public AdVoiceMessage(DataChunk dataChunk) {
    this.url = dataChunk.getString("url");
    float[] distances = dataChunk.getFloatArray("distances");
    // A missing array becomes an empty one, so distances is never null after this constructor; the
    // url may still be null.
    this.distances = distances != null ? distances : new float[0];
  }

  public String getUrl() {
    return url;
  }

  public float[] getDistances() {
    return distances;
  }

  /**
   * Hash and equality use array contents, not identity, so two messages built from equal chunks
   * are equal.
   */
  public int hashCode() {
    return 31 * (31 + (url == null ? 0 : url.hashCode())) + Arrays.hashCode(distances);
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || this.getClass() != obj.getClass()) {
      return false;
    }
    AdVoiceMessage other = (AdVoiceMessage) obj;
    return (url == null ? other.url == null : url.equals(other.url)) && Arrays.equals(distances, other.distances);
  }

  public DataChunk toDataChunk() {
    DataChunk chunk = new DataChunk();
    chunk.put("url", url);
    chunk.put("distances", distances);
    return chunk;
  }
}
