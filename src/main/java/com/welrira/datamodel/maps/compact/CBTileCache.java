/*
 * Caches tile stacks of one zoom level in a pluggable store keyed by integer tile code, and
 * presents them as a VectorMap. Callers turn a bounding box into tile codes with getTileCodesFor,
 * shrink that list to the codes not yet cached with getMissingTileCodes, and add loaded stacks
 * with put, which rejects stacks of another level. Admin, warnings and labels layers share one
 * layer class and differ by the number passed; roads have their own layer, and landscape, places
 * and tracks throw UnsupportedOperationException.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.maps.BoundingBox;
import com.welrira.datamodel.maps.VectorLayer;
import com.welrira.datamodel.maps.VectorMap;

import unnamed.CBTileCacheLayer;
import unnamed.CBTileCacheRoadsLayer;

public class CBTileCache implements VectorMap {
    public final int[] tileCodesBuffer = new int[32];
    public final int[] tileIndexBuffer = new int[32];
    public final byte level;
    public final CBTileCacheStore store;

    public CBTileCache(byte level) {
        // Delegates with Integer.MAX_VALUE as the store limit.
        this(level, Integer.MAX_VALUE);
    }

    /**
     * Compacts the array in place: missing codes are moved to the front in their original order
     * and their count returned. For {A, B, C} with only B cached the array becomes {A, C, C} and
     * the result is 2; entries past the count keep stale values.
     */
    public int getMissingTileCodes(int[] tiles) {
        int missingCount = 0;

        for (int i = 0; i < tiles.length; i++) {
            int tileCode = tiles[i];

            if (isMissing(tileCode)) {
                tiles[missingCount++] = tileCode;
            }
        }

        return missingCount;
    }

    public boolean isMissing(int tileCode) {
        return !store.contains(tileCode);
    }

    public CBTileCache(byte level, int limit) {
        this(level, new DefaultCBTileCacheStore(limit));
    }

    /**
     * With a null filter only absence counts; otherwise a cached stack the filter rejects is
     * reported as missing too.
     */
    public boolean isMissing(int tileCode, CBTileCache.TileFilter discardFilter) {
        boolean missing = false;

        SimpleTileStack stack = store.get(tileCode);

        if (stack == null) {
            missing = true;
        } else if (discardFilter != null && discardFilter.shouldDiscard(stack)) {
            missing = true;
        }

        return missing;
    }

    /**
     * Same in-place compaction as the other overload, but cached stacks rejected by tileFilter
     * count as missing as well.
     */
    public int getMissingTileCodes(int[] tiles, CBTileCache.TileFilter tileFilter) {
        int missingCount = 0;

        for (int i = 0; i < tiles.length; i++) {
            int tileCode = tiles[i];

            if (isMissing(tileCode, tileFilter)) {
                tiles[missingCount++] = tileCode;
            }
        }

        return missingCount;
    }

    public CBTileCache(byte level, CBTileCacheStore target) {
        // The level is checked before any field is set, so an invalid level fails before the cache
        // is usable.
        TileIdentifier.verifyLevel(level);
        this.level = level;
        this.store = target;
    }

    public void clear() {
        store.clear();
    }

    @Override
    public VectorLayer getAdminLayer() {
        return new CBTileCacheLayer(this, 0);
    }

    public VectorLayer getLabelsLayer() {
        return new CBTileCacheLayer(this, 2);
    }

    @Override
    public VectorLayer getLandscapeLayer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte getLevel() {
        return level;
    }

    @Override
    public VectorLayer getPlacesLayer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public VectorLayer getRoadsLayer() {
        return new CBTileCacheRoadsLayer(this);
    }

    public SimpleTileStack getTile(int code) {
        return store.get(code);
    }

    public int getTileCodesFor(BoundingBox bbox, int[] tyles) {
        IntLocation start = new IntLocation(bbox.getMinLat(), bbox.getMinLon());
        IntLocation end = new IntLocation(bbox.getMaxLat(), bbox.getMaxLon());

        // With tileBitShift equal to 32 minus level, each tile index is the top level bits of the
        // coordinate units. At level 10 the shift is 22, and latY 3, lonX 5 give tileY 0x00C00000
        // and tileX 5 << 6 = 0x140, so the code is 0x00C00140.
        int unitShift = 16 - level;
        int tileBitShift = unitShift + 16;

        int minLatTile = start.getLatitudeUnits() >> tileBitShift;
        int maxLatTile = end.getLatitudeUnits() >> tileBitShift;
        int minLonTile = start.getLongitudeUnits() >> tileBitShift;
        int maxLonTile = end.getLongitudeUnits() >> tileBitShift;

        int count = 0;

        // the latitude tile index fills the high 16 bits, the longitude tile index the low 16 bits
        upper:
        for (int latY = minLatTile; latY <= maxLatTile; latY++) {
            for (int lonX = minLonTile; lonX <= maxLonTile; lonX++) {
                // Checked before writing so a zero-length output array returns 0 without an
                // out-of-bounds write; when the box covers more tiles than the array holds, the
                // list is cut off and only the first codes in latitude-major order are returned.
                if (count >= tyles.length) {
                    break upper;
                }

                int tileY = latY << tileBitShift;
                int tileX = 0xFFFF & (lonX << unitShift);

                int tileCode = tileY | tileX;

                tyles[count++] = tileCode;

                if (count >= tyles.length) {
                    break upper;
                }
            }
        }

        return count;
    }

    @Override
    public VectorLayer getTracksLayer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public VectorLayer getWarningsLayer() {
        return new CBTileCacheLayer(this, 1);
    }

    public void put(SimpleTileStack stack) {
        // Keeps the store limited to this cache's level, which the tile code layout depends on.
        if (stack.getIdentifier().getLevel() != level) {
            throw new IllegalArgumentException();
        }
        store.put(stack);
    }

    public SimpleTileStack remove(int tileCode) {
        return store.remove(tileCode);
    }

    /**
     * Used by the filtered lookups: returning true makes a cached stack count as missing.
     */
    public interface TileFilter {
        public boolean shouldDiscard(SimpleTileStack stack);
    }
}
