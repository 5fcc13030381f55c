/*
 * Identifies a square map tile by packing the top bits of the latitude and longitude units of its
 * lowest corner into one int, along with a level from 1 to 16. At level n only the top n bits of
 * each 16-bit half may be set, and the constructor enforces this, so a tile spans 2^(32-n) units
 * on each axis. forLocation builds the code by masking a location's units. getBounds, getReference
 * and getNeighbor expand the halves back to full 32-bit units. toDataChunk and the DataChunk
 * constructor round-trip the code and level under the keys "code" and "level".
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.Landmark;
import com.welrira.model.storage.DataChunk;

/**
 * The code keeps the upper 16 bits of the latitude units in its upper half
 * and the upper 16 bits of the longitude units in its lower half.
 */
public class TileIdentifier implements DataChunk.Serializable {
	/**
	 * Deepest level: at 16 every bit of both halves is significant and a tile spans 65536 units
	 * per axis.
	 */
	public static final byte MAX_LEVEL = 16;

	public final int code;
	public final byte level;

	/**
	 * Throws IllegalArgumentException when level is outside 1..MAX_LEVEL or code has bits set
	 * below that level's precision.
	 */
	public TileIdentifier(int code, byte level) {
		verifyLevel(level);
		verifyCode(code, level);
		this.code = code;
		this.level = level;
	}

	public TileIdentifier(DataChunk data) {
		this(data.getInt("code"), data.getByte("level"));
	}

	public LandmarkBoundingBox getBounds() {
		return getBounds(false);
	}

	public LandmarkBoundingBox getBounds(boolean includeFarBorder) {
		// A is 0xFFFF0000, so Y is the latitude units of the lowest corner, and X, the lower half
		// shifted up, is its longitude units.
		int A = ((-1) >>> 16) << 16;
		int Y = code & A;
		int B = code << 16;
		int X = B;
		// D is the tile side in units. At level 16 it is 65536, and C = 65535 puts the second
		// corner on the last unit inside the tile. At level 1 the cast turns 2^31 into
		// Integer.MIN_VALUE, which makes C Integer.MAX_VALUE.
		int D = (int)((1L << 32) >>> level);
		int C =  D - 1;
		int Z = C + Y;
		int W = C + X;
		// Moves the far corner one unit onto the next tile's edge, unless it already sits at
		// Integer.MAX_VALUE.
		if (includeFarBorder) {
			Z = Z != Integer.MAX_VALUE ? Z + 1 : Z;
			W = W != Integer.MAX_VALUE ? W + 1 : W;
		}
		return new LandmarkBoundingBox(
			IntLocation.fromUnits(Y, X), IntLocation.fromUnits(Z, W)
		);
	}

	public int getCode() {
		return code;
	}

	public double getLatitude() {
		return IntLocation.getLatitude(code & (-1 << 16));
	}

	public byte getLevel() {
		return level;
	}

	public double getLongitude() {
		return IntLocation.getLongitude(code << 16);
	}

	/**
	 * border is a bit set of Borders. NORTH is tested before SOUTH and EAST before WEST, so if
	 * both of a pair are set only the first counts; one flag from each pair gives a diagonal
	 * neighbour. C is a multiple of the tile side, so the result still passes verifyCode at the
	 * same level.
	 */
	public TileIdentifier getNeighbor(int border) {
		byte L = level;
		int C = (int)((1L << 32) >>> L);
		int Y = code & (-1 << 16);
		if ((border & TileIdentifier.Borders.NORTH) != 0) {
			Y += C;
		} else if ((border & TileIdentifier.Borders.SOUTH) != 0) {
			Y -= C;
		}
		int X = code << 16;
		if ((border & TileIdentifier.Borders.EAST) != 0) {
			X += C;
		} else if ((border & TileIdentifier.Borders.WEST) != 0) {
			X -= C;
		}
		// The shift moves longitude back to the lower half, and & 0xffff strips the sign extension
		// of >>.
		return new TileIdentifier(Y | (X >> 16 & 0xffff), L);
	}

	/**
	 * Same corner as the first one getBounds returns.
	 */
	public IntLocation getReference() {
		int code = this.code;
		return IntLocation.fromUnits(code & (-1 << 16), code << 16);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof TileIdentifier) {
			final TileIdentifier that = (TileIdentifier)obj;
			return (this.code == that.code) && (this.level == that.level);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses both fields equals compares, so equal identifiers hash alike.
		return (code + 31) * 31 + level;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk out = new DataChunk();
		out.put("code", code);
		out.put("level", level);
		return out;
	}

	@Override
	public String toString() {
		return "Tile" + getBounds() + "@" + level;
	}

	public static void verifyLevel(byte level) {
		if ((level < 1) || (MAX_LEVEL < level)) {
			throw new IllegalArgumentException("TileIdentifier level (" + level + ") beyond the range");
		}
	}

	public static void verifyCode(int code, byte level) {
		// A covers the 16 - level low bits of a half. Level 4 gives 0x0FFF, so code & 0x0FFF0FFF
		// must be zero, leaving only the top 4 bits of each half.
		final int A = ((1 << (16 - level)) - 1);
		if ((code & (A | (A << 16))) != 0) {
			throw new IllegalArgumentException("TileIdentifier code (" + code + ")beyond the scope of level(" + level + ")");
		}
	}

	public static TileIdentifier forLocation(byte level, Landmark location) {
		return forLocation(level, IntLocation.convert(location));
	}

	public static TileIdentifier forLocation(byte level, IntLocation intLoc) {
		verifyLevel(level);
		// XXX: tutaj podzial na kwadraty = wyzerowane bity
		final int mask = ~((1 << (16 - level)) - 1);
		// The latitude sign extension from >> is pushed out by the later << 16. & 0xFFFF keeps
		// longitude's sign bits out of the latitude half.
		int tmp = (intLoc.getLatitudeUnits() >> 16) & mask;
		final int code = tmp << 16 | ((intLoc.getLongitudeUnits() >> 16) & mask & 0xFFFF);
		return new TileIdentifier(code, level);
	}

	public interface Borders {
		public static final int NORTH = 1 << 0;
		public static final int SOUTH = 1 << 1;
		public static final int EAST = 1 << 2;
		public static final int WEST = 1 << 3;
	}
}
