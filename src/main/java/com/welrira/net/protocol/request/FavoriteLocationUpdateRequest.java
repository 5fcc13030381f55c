/*
 * Packet carrying an array of favorite-location operations. The constructor stores the array under
 * one key, and getOperations reads it back as a chunk array and converts it with
 * FavoriteLocationOperation.operationsFromArray.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.FavoriteLocationOperation;

public class FavoriteLocationUpdateRequest extends DataPacket
{
    public FavoriteLocationUpdateRequest()
    {
        super(65620);
    }

    public FavoriteLocationUpdateRequest(FavoriteLocationOperation[] operations)
    {
        this();
        storage().put(Keys.OPERATIONS, operations);
    }

    public FavoriteLocationOperation[] getOperations()
    {
        DataChunk[] operations = storage().getChunkArray(Keys.OPERATIONS);
        return FavoriteLocationOperation.operationsFromArray(operations);
    }

    protected interface Keys
    {
        String OPERATIONS = "operations";
    }
}
