/*
 * Describes a warning's range as a look-at location, a mirror flag, an eccentricity and an angle,
 * and serializes it into a DataChunk with the location packed into a long.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.IntLocation;
import com.welrira.model.storage.DataChunk;

public class WarningRange implements DataChunk.Serializable {

	public final IntLocation lookAt;
	public final boolean mirror;
	public final float eccentricity;
	public final short angle;

	public WarningRange(IntLocation lookAt, boolean mirror, float eccentricity, short angle) {
		// lookAt must not be null, because equals and hashCode dereference it without a check.
		if (lookAt == null)
			throw new NullPointerException();
		this.lookAt = lookAt;
		this.mirror = mirror;
		this.eccentricity = eccentricity;
		this.angle = angle;
	}

	public WarningRange(DataChunk chunk) {
		super();
		// The location travels as the long produced by IntLocation.pack in toDataChunk and is
		// rebuilt here with unpack.
		this.lookAt = IntLocation.unpack(chunk.getLong("look.at"));
		this.mirror = chunk.getBoolean("mirror");
		this.eccentricity = chunk.getFloat("ecc");
		this.angle = chunk.getShort("angle");
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null)
			return false;
		if (getClass() != other.getClass())
			return false;
		final WarningRange w = (WarningRange) other;

		// All four fields must match, and the float is compared with ==.
		return this.lookAt.equals(w.lookAt) && this.mirror == w.mirror && this.eccentricity == w.eccentricity && this.angle == w.angle;
	}

	public short getAngle() {
		return this.angle;
	}

	public float getEccentricity() {
		return this.eccentricity;
	}

	public IntLocation getLookAt() {
		return this.lookAt;
	}

	@Override public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.lookAt.hashCode();
		result = prime * result + (this.mirror ? 1 : 0);
		// floatToIntBits turns the float into an int so it can be mixed into the hash.
		result = prime * result + Float.floatToIntBits(this.eccentricity);
		result = prime * result + this.angle;

		return result;
	}

	public boolean isMirror() {
		return this.mirror;
	}

	@Override public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("look.at", this.lookAt.pack());
		chunk.put("mirror", this.mirror);
		chunk.put("ecc", this.eccentricity);
		chunk.put("angle", this.angle);

		return chunk;
	}
}
