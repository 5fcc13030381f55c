/*
 * One abstract adapter that acts as a text-direction heuristic, a map display skin or a vector
 * layer, depending on the source it wraps. The mode set by the constructor decides how source is
 * cast. For tile sources, listFeatures over a box turns the box into tile codes and calls
 * listFeatures per code, which looks up the tile and passes it to a subclass hook. With a
 * CBTileCache, codes whose tiles are absent get a temporary empty placeholder and are requested
 * over the network. isRtl consults a TextDirectionDetector source and falls back to defaultRtl,
 * and the skin getters forward to a MapDisplaySkin source.
 */
package unnamed;

import androidx.core.text.TextDirectionHeuristicCompat;

import com.welrira.datamodel.geometry.tiles.ExtendedMapDisplaySkin;
import com.welrira.datamodel.maps.BoundingBox;
import com.welrira.datamodel.maps.MapFeatureVisitor;
import com.welrira.datamodel.maps.VectorLayer;
import com.welrira.datamodel.maps.compact.CBTileCache;
import com.welrira.datamodel.maps.compact.ColorVariants;
import com.welrira.datamodel.maps.compact.EmptyTileStack;
import com.welrira.datamodel.maps.compact.MapDisplaySkin;
import com.welrira.datamodel.maps.compact.RoadCategory;
import com.welrira.datamodel.maps.compact.SimpleTileStack;
import com.welrira.datamodel.maps.compact.SpeedLimit;
import com.welrira.datamodel.maps.compact.TileCache;
import com.welrira.datamodel.maps.compact.TileIdentifier;
import com.welrira.datamodel.maps.compact.TileStack;
import com.welrira.datamodel.maps.compact.TrafficLevel;
import com.welrira.net.protocol.RequestContainer;

import java.nio.CharBuffer;
import java.util.Arrays;

import org.apache.commons.math3.random.EmpiricalDistribution;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RequestFactory;
import pl.welrira.roger.handlers.MapTilesResponseHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.utils.DispatchAdapter;

public abstract class TileFeatureLayer implements TextDirectionHeuristicCompat, ExtendedMapDisplaySkin, VectorLayer {
    // 3 = CBTileCache source, 4 = TileCache source, 5 = EmpiricalDistribution source
    public int mode;
    /**
     * Cast at each use to the type the called method needs, so a source whose type doesn't match
     * the method fails with ClassCastException.
     */
    public final Object source;

    public TileFeatureLayer(TileCache cache) {
        this(cache, 4);
    }

    public TileFeatureLayer(CBTileCache cache) {
        this(cache, 3);
    }

    public TileFeatureLayer(EmpiricalDistribution distribution) {
        this(distribution, 5);
    }

    /**
     * The mode is stored as given and is not checked against the runtime type of source.
     */
    public TileFeatureLayer(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final boolean isRtl(char[] chars, int start, int count) {
        // Wraps the array without copying, so the CharSequence overload checks the range against
        // the array length.
        return this.isRtl(CharBuffer.wrap(chars), start, count);
    }

    @Override
    public final void listFeatures(BoundingBox box, MapFeatureVisitor mapFeatureVisitor) {
        int mode = this.mode;
        switch (mode) {
            default: {
                // Every returned code is listed. The boolean result is ignored here, so tiles that
                // are absent are skipped silently.
                final int[] tileCodesFor = ((TileCache) this.source).getTileCodesFor(box);
                for (int i = 0; i < tileCodesFor.length; ++i) {
                    final int code = tileCodesFor[i];
                    this.listFeatures(code, mapFeatureVisitor);
                }
                break;
            }
            case 3: {
                final CBTileCache cbTileCache = (CBTileCache) this.source;
                // The cache fills its own tileCodesBuffer and returns how many entries are valid.
                // Entries at or beyond codeCount are left over from earlier calls and are never
                // read.
                final int codeCount = cbTileCache.getTileCodesFor(box, cbTileCache.tileCodesBuffer);
                int missingCount = 0;
                int index = 0;
                int[] tileIndexBuffer;
                while (true) {
                    // tileIndexBuffer serves as scratch space that packs the absent codes from
                    // index 0. Because missingCount never exceeds index, the writes stay behind
                    // the read position. Example: for codes {7, 9, 12} with tile 9 absent, the
                    // loop ends with buffer[0] = 9 and missingCount = 1.
                    tileIndexBuffer = cbTileCache.tileIndexBuffer;
                    if (index >= codeCount) {
                        break;
                    }
                    final int[] tileCodesBuffer = cbTileCache.tileCodesBuffer;
                    final boolean listFeatures = this.listFeatures(tileCodesBuffer[index], mapFeatureVisitor);
                    int nextMissingCount = missingCount;
                    if (!listFeatures) {
                        tileIndexBuffer[missingCount] = tileCodesBuffer[index];
                        nextMissingCount = missingCount + 1;
                    }
                    ++index;
                    missingCount = nextMissingCount;
                }
                if (missingCount > 0) {
                    L.i("com.welrira.datamodel.maps.compact.CBTileCache", "has missings for box: maxLat: %.4f, minLat: %.4f, maxLon: %.4f, minLon: %.4f", box.getMaxLat(), box.getMinLat(), box.getMaxLon(), box.getMinLon());
                }
                if (missingCount >= 1) {
                    L.i("com.welrira.datamodel.maps.compact.CBTileCache", "%d missing codes to handle.", missingCount);
                    // Mark missing tiles as empty for a minute while they are requested.
                    for (int i = 0; i < missingCount; ++i) {
                        final int missingCode = tileIndexBuffer[i];
                        final byte tileLevel = cbTileCache.level;
                        final TileIdentifier tileIdentifier = new TileIdentifier(missingCode, tileLevel);
                        // Each placeholder expires 60000 ms after now. It goes into the cache
                        // before the request is enqueued, so every requested code already has an
                        // entry.
                        cbTileCache.put(new EmptyTileStack(tileIdentifier, System.currentTimeMillis() + 60000L));
                    }
                    final byte level = cbTileCache.level;
                    // The copy holds exactly the missing codes for the request and its handler,
                    // because the shared tileIndexBuffer is rewritten on the next call.
                    final int[] copyOfRange = Arrays.copyOfRange(tileIndexBuffer, 0, missingCount);
                    final boolean haveTraffic = AppPreferences.getInstance().isTrafficOn();
                    // The flag passed to the request is the inverse of the traffic preference, so
                    // it is true when traffic is off.
                    final boolean np = !haveTraffic;
                    CommunicationService.enqueue(new RequestContainer(0, RequestFactory.getMapTilesRequest(copyOfRange, level, np), new DispatchAdapter(), new MapTilesResponseHandler(cbTileCache, copyOfRange)));
                    return;
                }
                break;
            }
        }
    }
    @Override
    public final boolean isRtl(CharSequence text, int start, int count) {
        // Rejects null text, a negative start or count, and any range that runs past the end. The
        // test length - count < start avoids the int overflow that start + count could cause.
        // Example: with length 5, start 3 and count 3, the check 2 < 3 throws.
        if (text == null || start < 0 || count < 0 || text.length() - count < start) {
            throw new IllegalArgumentException();
        }
        else if (this.source == null) {
            // With no detector source, the subclass default decides.
            return this.defaultRtl();
        }
        else {
            // The detector result 0 means right-to-left and 1 means left-to-right. Any other value
            // is undecided and goes to defaultRtl.
            switch (((TextDirectionDetector) this.source).checkRtl(text, start, count)) {
                case 0: {
                    return true;
                }
                case 1: {
                    return false;
                }
                default: {
                    return this.defaultRtl();
                }
            }
        }
    }

    @Override
    public final boolean listFeatures(int code, MapFeatureVisitor visitor) {
        boolean found;
        // A found tile breaks out of this labeled block to the true result below, while an absent
        // tile falls through to return false.
        tileFound: {

            switch (this.mode) {
                // Every mode other than 3 reads a TileStack from a TileCache source.
                default:
                    Object tileSource = this.source;
                    TileStack tile = ((TileCache) tileSource).getTile(code);
                    if (tile != null) {
                        this.listTileFeatures(tile, visitor);
                        break tileFound;
                    }
                    break;
                case 3:
                    tileSource = this.source;
                    SimpleTileStack simpleTile = ((CBTileCache) tileSource).getTile(code);
                    if (simpleTile != null) {
                        this.listSimpleTileFeatures(simpleTile, visitor);
                        break tileFound;
                    }
            }

            found = false;
            return found;
        }
        found = true;
        return found;
    }

    // Each kind overrides only the members of its mode; the others are not asked of it.
    public void listTileFeatures(TileStack tile, MapFeatureVisitor visitor) {
        throw new UnsupportedOperationException();
    }

    public boolean defaultRtl() {
        throw new UnsupportedOperationException();
    }

    public void listSimpleTileFeatures(SimpleTileStack tile, MapFeatureVisitor visitor) {
        throw new UnsupportedOperationException();
    }

    /**
     * This base class supports neither extended-skin query, so a subclass used as an
     * ExtendedMapDisplaySkin must override both.
     */
    @Override
    public double getDrawingScale(byte prefix, int code) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isRoadBordersEnabled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public RoadCategory getCategory(int index) {
        // The skin lookups forward straight to a MapDisplaySkin source without checking the mode.
        return ((MapDisplaySkin) this.source).getCategory(index);
    }

    @Override
    public ColorVariants getGroundColor() {
        return ((MapDisplaySkin) this.source).getGroundColor();
    }

    @Override
    public ColorVariants getLandscapeColor(int index) {
        return ((MapDisplaySkin) this.source).getLandscapeColor(index);
    }

    @Override
    public SpeedLimit getSpeedLimit(int index) {
        return ((MapDisplaySkin) this.source).getSpeedLimit(index);
    }

    @Override
    public ColorVariants getTracksColor(int index) {
        return ((MapDisplaySkin) this.source).getTracksColor(index);
    }

    @Override
    public TrafficLevel getTrafficLevel(int index) {
        return ((MapDisplaySkin) this.source).getTrafficLevel(index);
    }
}
