/*
 * Indexes map tiles of one fixed level by an int code and delegates storage to a TileCacheStore,
 * exposing the cached data as vector layers of a VectorMap. getTileCodesFor turns a bounding box
 * into the codes of every grid cell it overlaps. Callers can pass those codes to
 * getMissingTileCodes to keep only codes the store lacks, or, with a filter, codes whose stacks
 * the filter discards. put and remove reject stacks of another level, and lock and unlock pass
 * straight through to the store.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.Expirable;
import com.welrira.datamodel.ExpirableFilter;
import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.maps.BoundingBox;
import com.welrira.datamodel.maps.VectorLayer;
import com.welrira.datamodel.maps.VectorMap;

import unnamed.TileCacheLandscapeLayer;
import unnamed.TileCacheLineLayer;
import unnamed.TileCacheSimpleLayer;

public class TileCache implements VectorMap {
	public final byte level;
	public final TileCacheStore store;

	public TileCache(byte level) {
		// Uses Integer.MAX_VALUE as the store size.
		this(level, Integer.MAX_VALUE);
	}

	public TileCache(byte level, int maxSize) {
		this(level, new DefaultTileCacheStore(maxSize));
	}

	public TileCache(byte level, TileCacheStore store) {
		// The level is checked before any field is set.
		TileIdentifier.verifyLevel(level);
		this.level = level;
		this.store = store;
	}

	public void clear() {
		this.store.clear();
	}

	@Override
	public VectorLayer getAdminLayer() {
		return new TileCacheSimpleLayer(this, 0);
	}

	@Override
	public VectorLayer getLandscapeLayer() {
		return new TileCacheLandscapeLayer(this);
	}

	@Override
	public byte getLevel() {
		return this.level;
	}

	/**
	 * Compacts in place: missing codes move to the front of codes in their original order and
	 * their count is returned, with later entries left as they were. For {5, 7, 9} with only 7
	 * cached, codes becomes {5, 9, 9} and 2 is returned.
	 */
	public int getMissingTileCodes(int[] codes) {
		int noMissing = 0;
		for (int i = 0; i < codes.length; ++i) {
			final int code = codes[i];
			if (this.isMissing(code))
				codes[noMissing++] = code;
		}
		return noMissing;
	}

	/**
	 * Same compaction, except that a cached stack also counts as missing when the filter discards
	 * it.
	 */
	public int getMissingTileCodes(int[] codes, ExpirableFilter expirableFilter) {
		int noMissing = 0;
		for (int i = 0; i < codes.length; ++i) {
			final int code = codes[i];
			if (this.isMissing(code, expirableFilter))
				codes[noMissing++] = code;
		}
		return noMissing;
	}
	
	@Override
	public VectorLayer getPlacesLayer() {
		return new TileCacheSimpleLayer(this, 1);
	}

	@Override
	public VectorLayer getRoadsLayer() {
		return new TileCacheLineLayer(this, 0);
	}

	public TileStack getTile(int code) {
		final TileIdentifier id = new TileIdentifier(code, this.level);
		return this.store.get(id);
	}

	public int[] getTileCodesFor(BoundingBox box) {
		return getTileCodesFor(box, this.level);
	}

	public static int[] getTileCodesFor(BoundingBox box, int level) {
		final IntLocation topLeft = new IntLocation(box.getMinLat(), box.getMinLon());
		final IntLocation bottomRight = new IntLocation(box.getMaxLat(), box.getMaxLon());

		// The top level bits of latitude fill the upper bits of a code and those of longitude the
		// lower 16 bits. For level 10 that means shifts of 22 and 6.
		final int bitsToShift = 16 - level;
		final int fullBitsToShift = 16 + bitsToShift;

		final int topLeftLatitude = topLeft.getLatitudeUnits() >> fullBitsToShift;
		final int bottomRightLatitude = bottomRight.getLatitudeUnits() >> fullBitsToShift;
		final int topLeftLongitude = topLeft.getLongitudeUnits() >> fullBitsToShift;
		final int bottomRightLongitude = bottomRight.getLongitudeUnits() >> fullBitsToShift;

		// Counts are inclusive, so a box inside a single cell gives 1 by 1.
		final int longitudeTiles = bottomRightLongitude - topLeftLongitude + 1;
		final int latitudeTiles = bottomRightLatitude - topLeftLatitude + 1;

		// A negative longitude span means the box crosses the date change line. The cells are then
		// listed in two runs, from the left edge up to magicLimit and from the date-line cell up
		// to the right edge.
		if (longitudeTiles < 0) {
			int dclOffset = (int) IntLocation.getDateChangeLine();
			int magicLimit = -(dclOffset >> fullBitsToShift);
			int mainSegmentLength = magicLimit - topLeftLongitude;
			int dclSegmentLength = bottomRightLongitude - (dclOffset >> fullBitsToShift) + 1;
			int totalLength = (mainSegmentLength + dclSegmentLength) * latitudeTiles;
			// An empty or negative total returns no codes.
			if (totalLength <= 0) {
				return new int[0];
			}
			int[] result = new int[totalLength];
			int resultOffset = 0;
			for (int latitude = topLeftLatitude; latitude <= bottomRightLatitude; ++latitude) {
				int base = latitude << fullBitsToShift;
				for (int longitude = topLeftLongitude; longitude < magicLimit; ++longitude) {
					// The 0xFFFF mask drops the sign bits that a negative longitude index would
					// otherwise spread into the latitude half.
					result[resultOffset++] = base | ((longitude << bitsToShift) & 0xFFFF);
				}
			}
			for (int latitude = topLeftLatitude; latitude <= bottomRightLatitude; ++latitude) {
				int base = latitude << fullBitsToShift;
				for (int longitude = (dclOffset >> fullBitsToShift); longitude <= bottomRightLongitude; ++longitude) {
					result[resultOffset++] = base | ((longitude << bitsToShift) & 0xFFFF);
				}
			}
			return result;
		}

		final int totalLength = longitudeTiles * latitudeTiles;
		if (totalLength <= 0) {
			return new int[0];
		}

		final int[] result = new int[totalLength];
		int index = 0;

		// Codes come out row by row, latitude outer and longitude inner, both ascending.
		for (int latitude = topLeftLatitude; latitude <= bottomRightLatitude; ++latitude) {
			final int tmp1 = latitude << fullBitsToShift;
			for (int longitude = topLeftLongitude; longitude <= bottomRightLongitude; ++longitude) {
				result[index++] = tmp1 | ((longitude << bitsToShift) & 0xFFFF);
			}
		}

		return result;
	}

	@Override
	public VectorLayer getTracksLayer() {
		return new TileCacheLineLayer(this, 1);
	}

	@Override
	public VectorLayer getWarningsLayer() {
		return new TileCacheSimpleLayer(this, 2);
	}

	public boolean isMissing(int code) {
		final TileIdentifier id = new TileIdentifier(code, this.level);
		return this.store.contains(id) == false;
	}

	public boolean isMissing(int code, ExpirableFilter expirableFilter) {
		final TileIdentifier id = new TileIdentifier(code, this.level);
		final TileStack stack = this.store.get(id);
		if (stack == null)
			return true;

		// A null filter never discards, so a cached stack then counts as present.
		return expirableFilter != null && expirableFilter.shouldDiscard(stack);
	}

	public Expirable lock(TileIdentifier id) {
		return this.store.lock(id);
	}

	public void put(TileStack tile) {
		// A level mismatch throws before the store is touched.
		if (tile.getIdentifier().getLevel() != this.level) {
			throw new IllegalArgumentException();
		}

		this.store.put(tile);
	}

	public void remove(TileStack tile) {
		if (tile.getIdentifier().getLevel() != this.level) {
			throw new IllegalArgumentException();
		}

		this.store.remove(tile);
	}

	public void unlock(TileIdentifier id) {
		this.store.unlock(id);
	}

}
