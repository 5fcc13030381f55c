package com.welrira.net.protocol.request.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

/**
 * Packet used to fetch user's ranking data from the server side.
 */
public class CBUserRankingRequest extends DataPacket {
    /** Creates an uninitialized instance. */
    public CBUserRankingRequest() {
        super(1114145);
    }

    /**
     * @param blockOffset Data offset.
     * @param blockSize Data size.
     */
    public CBUserRankingRequest(int type, int blockOffset, int blockSize) {
        // Same as the full constructor with no Facebook token.
        this(type, blockOffset, blockSize, null);
    }

    /**
     * @param blockOffset Data offset.
     * @param blockSize Data size.
     */
    public CBUserRankingRequest(int type, int blockOffset, int blockSize, String facebookToken) {
        this();
        DataChunk chunk = storage();
        chunk.put("type", type);
        chunk.put("block.offset", blockOffset);
        chunk.put("block.size", blockSize);
        // The token is stored even when null.
        chunk.put("facebook.token", facebookToken);
    }

    public int getBlockOffset() {
        Integer offset = storage().getInt("block.offset");
        // A missing offset reads as 0, so the first block is assumed.
        return (offset != null) ? offset : 0;
    }

    public int getBlockSize() {
        // Unboxed with no null check, so an absent size throws.
        return storage().getInt("block.size");
    }

    public String getFacebookToken() {
        return storage().getString("facebook.token");
    }

    public int getType() {
        return storage().getInt("type");
    }
}
