/*
 * Packet holding an integer token type and, optionally, a favorite location. The two-argument
 * constructor chains to the one-argument one, so the type is always stored before the location.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.FavoriteLocation;

public class EncodeSharingTokenRequest extends DataPacket
{
    public EncodeSharingTokenRequest()
    {
        super(65609);
    }

    public EncodeSharingTokenRequest(int type) {
        this();
        storage().put(Keys.TYPE, type);
    }
    
    public EncodeSharingTokenRequest(int type, FavoriteLocation location)
    {
        this(type);
        storage().put(Keys.FAVORITE_LOCATION, location);
    }


    public FavoriteLocation getFavoriteLocation() {
        DataChunk location = storage().getChunk(Keys.FAVORITE_LOCATION);
        // Decoding goes through FavoriteLocation.unwrap on the stored sub-chunk.
        return FavoriteLocation.unwrap(location);
    }

    public Integer getTokenType() {
        // Returns the Integer as storage yields it, without unboxing it.
        return storage().getInt(Keys.TYPE);
    }

    protected interface Keys
    {
        String TYPE = "token.type";
        String FAVORITE_LOCATION = "favorite.location";
    }
}
