/*
 * Describes one add or remove of a favorite location, serialized as the nested location chunk plus
 * the operation name as a string. The type is written with name() and read back through valueOf,
 * so the stored string must exactly match a constant.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import com.welrira.logging.Logger;
public class FavoriteLocationOperation implements DataChunk.Serializable {

    public final FavoriteLocation location;
    public final FavoriteLocationOperation.FavoriteLocationOperationType type;

    public FavoriteLocationOperation(FavoriteLocation location, FavoriteLocationOperation.FavoriteLocationOperationType type) {
        this.location = location;
        this.type = type;
    }

    public FavoriteLocationOperation(DataChunk dataChunk) {
        this.location = new FavoriteLocation(dataChunk.getChunk("location"));
        this.type = FavoriteLocationOperation.FavoriteLocationOperationType.getFavouriteLocationOperationType(dataChunk.getString("type"));
    }

    public static FavoriteLocationOperation[] operationsFromArray(DataChunk[] chunks) {
        // Unlike the fromArray helpers of EULAUrl and FavoriteLocation, null input here gives an
        // empty array rather than null.
        FavoriteLocationOperation[] toReturn = new FavoriteLocationOperation[0];
        if (chunks != null) {
            toReturn = new FavoriteLocationOperation[chunks.length];
            for (int i = 0; i < chunks.length; i++) {
                toReturn[i] = new FavoriteLocationOperation(chunks[i]);
            }
        }
        return toReturn;
    }

    public FavoriteLocation getLocation() {
        return location;
    }

    public FavoriteLocationOperation.FavoriteLocationOperationType getType() {
        return type;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("location", location);
        // Calls name() on type, so a null type throws NullPointerException here.
        dataChunk.put("type", type.name());
        return dataChunk;
    }

    public enum FavoriteLocationOperationType {
        ADD, REMOVE;

        /**
         * Matching is case-sensitive: "ADD" parses, while "add" is logged and the
         * IllegalArgumentException is rethrown to the caller. A null string makes valueOf throw
         * NullPointerException, which this catch does not handle.
         */
        public static FavoriteLocationOperation.FavoriteLocationOperationType getFavouriteLocationOperationType(String operationType) {
            try {
                return FavoriteLocationOperation.FavoriteLocationOperationType.valueOf(operationType);
            } catch (IllegalArgumentException invalidOperationType) {
                Logger.v("FavoriteLocationOperationType", invalidOperationType, "FavoriteLocationOperationType not found: ");
                throw invalidOperationType;
            }
        }
    }
}
