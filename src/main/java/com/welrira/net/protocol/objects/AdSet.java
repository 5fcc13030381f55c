/*
 * Groups an array of ads with an array of ad categories and converts both to and from a DataChunk
 * under the keys ads and categories. The accessors index straight into the arrays, so an index
 * outside 0 to count minus one throws ArrayIndexOutOfBoundsException.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.Arrays;

public class AdSet implements DataChunk.Serializable {

  public final Ad[] ads;
  public final AdCategory[] categories;

  public AdSet(Ad[] ads, AdCategory[] categories) {
    // The arrays are stored as given, not copied.
    this.ads = ads;
    this.categories = categories;
  }

  public AdSet(DataChunk chunk) {
    // Ads and categories are parsed in chunk order; empty arrays give an empty set.
    DataChunk[] adChunks = chunk.getChunkArray("ads");
    this.ads = new Ad[adChunks.length];

    for (int i = 0; i < this.ads.length; ++i) {
      this.ads[i] = new Ad(adChunks[i]);
    }

    DataChunk[] categoryChunks = chunk.getChunkArray("categories");
    this.categories = new AdCategory[categoryChunks.length];

    for (int i = 0; i < this.categories.length; ++i) {
      this.categories[i] = new AdCategory(categoryChunks[i]);
    }
  }

  public Ad getAd(int index) {
    return this.ads[index];
  }

  public int getAdCount() {
    return this.ads.length;
  }

  public AdCategory getCategory(int index) {
    return this.categories[index];
  }

  public int getCategoryCount() {
    return this.categories.length;
  }

  public int hashCode() {
    // Arrays.hashCode and Arrays.equals work element by element, so equal sets need the same ads
    // and categories in the same order.
    int result = 31 + Arrays.hashCode(this.ads);
    result = 31 * result + Arrays.hashCode(this.categories);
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
      AdSet other = (AdSet) obj;
      if (!Arrays.equals(this.ads, other.ads)) {
        return false;
      } else {
        return !Arrays.equals(this.categories, other.categories) ? false : true;
      }
    }
  }

  public DataChunk toDataChunk() {
    DataChunk chunk = new DataChunk();
    chunk.put("ads", this.ads);
    chunk.put("categories", this.categories);
    return chunk;
  }
}
