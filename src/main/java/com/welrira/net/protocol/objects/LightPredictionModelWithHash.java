/*
 * Binds a LightPredictionModel to an ItemHash via ObjectWithHash, either from both given parts or
 * from a hashed DataChunk; construct turns a chunk into the model through
 * LightPredictionModel.unwrap.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class LightPredictionModelWithHash extends ObjectWithHash<LightPredictionModel> {

    public LightPredictionModelWithHash(LightPredictionModel object, ItemHash hash) {
        super(object, hash);
    }

    public LightPredictionModelWithHash(DataChunk hashedObject) {
        super(hashedObject);
    }

    @Override
    public LightPredictionModel construct(DataChunk hashedObject) {
        return LightPredictionModel.unwrap(hashedObject);
    }
}
