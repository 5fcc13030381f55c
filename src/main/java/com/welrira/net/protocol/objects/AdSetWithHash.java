/*
 * Specialises ObjectWithHash for AdSet. Instances come from an AdSet or, through unwrap, from the
 * DataChunk inside a wrapper, and construct turns such a chunk into an AdSet.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class AdSetWithHash extends ObjectWithHash<AdSet> {

  public AdSetWithHash(AdSet adSet) {
    super(adSet);
  }

  public static AdSetWithHash fromObject(AdSet object) {
    return new AdSetWithHash(object);
  }

  public static AdSetWithHash unwrap(DataChunkWrapper dcw) {
    // A null wrapper gives null rather than an empty set.
    return dcw != null
      ? new AdSetWithHash(dcw.getDataChunk())
      : null;
  }

  @Override
  public AdSet construct(DataChunk dataChunk) {
    return new AdSet(dataChunk);
  }

  private AdSetWithHash(DataChunk data) {
    super(data);
  }
}
