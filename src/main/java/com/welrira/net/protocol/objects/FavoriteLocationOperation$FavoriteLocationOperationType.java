package com.welrira.net.protocol.objects;

import com.welrira.logging.Logger;

/**
 * Parsed by exact constant name, so renaming a constant breaks decoding of stored data.
 */
public enum FavoriteLocationOperation$FavoriteLocationOperationType {
    ADD, REMOVE;

    /**
     * Logs the unknown name and rethrows the exception, so the caller still fails.
     */
    public static FavoriteLocationOperation$FavoriteLocationOperationType getFavouriteLocationOperationType(String operationType) {
        try {
            return FavoriteLocationOperation$FavoriteLocationOperationType.valueOf(operationType);
        } catch (IllegalArgumentException invalidOperationType) {
            Logger.v("FavoriteLocationOperationType", invalidOperationType, "FavoriteLocationOperationType not found: ");
            throw invalidOperationType;
        }
    }
}
