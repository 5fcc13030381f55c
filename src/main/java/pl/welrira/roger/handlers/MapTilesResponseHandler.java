/*
 * Turns incoming map data chunks into tile stacks held in a shared CBTileCache; the same cache and
 * chunk keys also go to the TileFallbackHandler handed to the superclass.
 */
package pl.welrira.roger.handlers;

import com.welrira.datamodel.maps.compact.CBTileCache;
import com.welrira.datamodel.maps.compact.SimpleTileStack;
import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.FallbackResponseHandler;

import unnamed.TileFallbackHandler;

public class MapTilesResponseHandler extends FallbackResponseHandler {

    public final CBTileCache cache;

    public MapTilesResponseHandler(CBTileCache cache, int[] chunkKeys) {
        super(new TileFallbackHandler(cache, chunkKeys));

        this.cache = cache;
    }

    @Override
    public int getExpectedPacketId() {
        return 1179658;
    }

    @Override
    public void onNextChunkImpl(String key, DataChunk chunk) {
        // Chunks under any other key are ignored; only the "ts." prefix yields a tile stack, which
        // is put into the cache as soon as it is built.
        if (key.startsWith("ts.")) {
            SimpleTileStack simpleTileStack = new SimpleTileStack(chunk);
            cache.put(simpleTileStack);
        }
    }
}
