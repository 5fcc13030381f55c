/*
 * Reacts to a tiles response packet by logging its header and ignoring its chunks. A finished
 * packet and a broken one both end in the same cleanup over the requested tile codes. That cleanup
 * removes only entries that are still EmptyTileStack placeholders, so a code whose cached entry is
 * any other tile stays in the cache.
 */
package unnamed;

import com.welrira.datamodel.maps.compact.CBTileCache;
import com.welrira.datamodel.maps.compact.EmptyTileStack;
import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.ResponseHandler;

import pl.tellezo.android.utils.logger.L;

/**
 * Takes a map tiles request's answer when it is not the tiles (an error packet), or when it breaks: the requested
 * tiles still held as empty placeholders are dropped, so the sonar asks for them again at its next drawing.
 */
public final class TileFallbackHandler implements ResponseHandler {
    public final CBTileCache cache;
    public final int[] tileCodes;

    public TileFallbackHandler(CBTileCache cache, int[] tileCodes) {
        this.cache = cache;
        this.tileCodes = tileCodes;
    }

    @Override
    public void onPacketStarted(DataPacket requestPacket, DataPacket.Header responseHeader) {
        L.i("pl.welrira.roger.handlers.MapTilesResponseHandler", "tiles not served, packet %d", responseHeader.getPacketId());
    }

    @Override
    public void onNextChunk(String name, DataChunk chunk) {
    }

    @Override
    public void onPacketFinished() {
        dropPlaceholders();
    }

    @Override
    public void onPacketBroken() {
        dropPlaceholders();
    }

    /**
     * Runs once per requested code, in array order; an empty tileCodes array removes nothing.
     */
    public void dropPlaceholders() {
        for (int code : tileCodes) {
            // instanceof is false for null, so a code with no cached entry is skipped.
            if (cache.getTile(code) instanceof EmptyTileStack) {
                cache.remove(code);
            }
        }
    }
}
