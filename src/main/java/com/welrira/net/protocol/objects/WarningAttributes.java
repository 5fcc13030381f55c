/*
 * Holds the descriptive attributes of a single warning as immutable public fields and moves them
 * to and from a DataChunk under fixed string keys. The chunk constructor and toDataChunk use the
 * same twelve keys, so a value written by one is read back by the other, and changing a key on one
 * side alone breaks that round trip. equals and hashCode both cover all twelve fields, so two
 * instances compare equal after a round trip when every value survives it. The packed speedLimit
 * short is split into two byte-sized ids by two helper getters.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class WarningAttributes implements DataChunk.Serializable {
	/**
	 * The boxed types (Long, Integer, Short, Byte) let these fields be null, unlike
	 * warningPriority and sources, which are primitives and always hold a number.
	 */
	public final Long lastConfirmed;
	public final String lastNickname;
	public final int warningPriority;
	public final int sources;
	public final String address;
	public final Integer noOfConfirmed;
	public final Short speedLimit;
	public final String text;
	public final String lastConfirmedText;
	public final String frequency;
	public final Byte lookAtSpeedLimitId;
	public final Byte mirrorSpeedLimitId;

	/**
	 * Stores the arguments as given with no null or range checks; only the two int parameters
	 * cannot be null.
	 */
	public WarningAttributes(Long lastConfirmed, String lastNickname, int warningPriority, int sources, String address, Integer noOfConfirmed, Short speedLimit, String text, String lastConfirmedText, String frequency, Byte lookAtSpeedLimitId, Byte mirrorSpeedLimitId) {
		this.lastConfirmed = lastConfirmed;
		this.lastNickname = lastNickname;
		this.warningPriority = warningPriority;
		this.sources = sources;
		this.address = address;
		this.noOfConfirmed = noOfConfirmed;
		this.speedLimit = speedLimit;
		this.text = text;
		this.lastConfirmedText = lastConfirmedText;
		this.frequency = frequency;
		this.lookAtSpeedLimitId = lookAtSpeedLimitId;
		this.mirrorSpeedLimitId = mirrorSpeedLimitId;
	}

	/**
	 * Reads each field from the chunk under the key toDataChunk writes it to; the same getInt call
	 * feeds the primitive warningPriority and sources and the boxed noOfConfirmed.
	 */
	public WarningAttributes(DataChunk chunk) {
		this.lastConfirmed = chunk.getLong("last.confirmed");
		this.lastNickname = chunk.getString("last.nickname");
		this.warningPriority = chunk.getInt("warning.priority");
		this.sources = chunk.getInt("sources");
		this.address = chunk.getString("address");
		// Stored under the key confirmed#, not a dotted name like the others; the write in
		// toDataChunk uses the same spelling.
		this.noOfConfirmed = chunk.getInt("confirmed#");
		this.speedLimit = chunk.getShort("speed.limit");
		this.text = chunk.getString("text");
		this.lastConfirmedText = chunk.getString("last.confirmed.text");
		this.frequency = chunk.getString("frequency");
		this.lookAtSpeedLimitId = chunk.getByte("look.at.speed.limit.id");
		this.mirrorSpeedLimitId = chunk.getByte("mirror.speed.limit.id");
	}

	/**
	 * Builds a placeholder with no null fields: numbers are zero and strings empty, except
	 * warningPriority, which is set to 100.
	 */
	public static WarningAttributes getEmpty() {
		return new WarningAttributes(
				0L,
				"",
				100,
				0,
				"",
				0,
				(short)0,
				"",
				"",
				"",
				(byte)0,
				(byte)0);
	}

	/**
	 * Compares every field and treats two nulls as equal; it requires an exact class match, so a
	 * subclass instance never equals a plain WarningAttributes.
	 */
	@Override public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final WarningAttributes other = (WarningAttributes) obj;
		if (this.lastConfirmed == null) {
			if (other.lastConfirmed != null)
				return false;
		} else if (!this.lastConfirmed.equals(other.lastConfirmed))
			return false;
		if (this.lastNickname == null) {
			if (other.lastNickname != null)
				return false;
		} else if (!this.lastNickname.equals(other.lastNickname))
			return false;
		if (this.warningPriority != other.warningPriority)
			return false;
		if (this.sources != other.sources)
			return false;
		if (this.address == null) {
			if (other.address != null)
				return false;
		} else if (!this.address.equals(other.address))
			return false;
		if (this.noOfConfirmed == null) {
			if (other.noOfConfirmed != null)
				return false;
		} else if (!this.noOfConfirmed.equals(other.noOfConfirmed))
			return false;
		if (this.text == null) {
			if (other.text != null)
				return false;
		} else if (!this.text.equals(other.text))
			return false;
		if (this.speedLimit == null) {
			if (other.speedLimit != null)
				return false;
		} else if (!this.speedLimit.equals(other.speedLimit))
			return false;
		if (this.lastConfirmedText == null) {
			if (other.lastConfirmedText != null)
				return false;
		} else if (!this.lastConfirmedText.equals(other.lastConfirmedText))
			return false;
		if (this.frequency == null) {
			if (other.frequency != null)
				return false;
		} else if (!this.frequency.equals(other.frequency))
			return false;
		if (!(this.lookAtSpeedLimitId == null ? other.lookAtSpeedLimitId == null : this.lookAtSpeedLimitId.equals(other.lookAtSpeedLimitId)))
			return false;
		if (!(this.mirrorSpeedLimitId == null ? other.mirrorSpeedLimitId == null : this.mirrorSpeedLimitId.equals(other.mirrorSpeedLimitId)))
			return false;

		return true;
	}

	public String getAddress() {
		return this.address;
	}

	public String getFrequency() {
		return this.frequency;
	}

	@Deprecated
	public Long getLastConfirmed() {
		return this.lastConfirmed;
	}

	public String getLastConfirmedText() {
		return this.lastConfirmedText;
	}

	public String getLastNickname() {
		return this.lastNickname;
	}

	public Byte getLookAtSpeedLimitId() {
		return lookAtSpeedLimitId;
	}

	public Byte getMirrorSpeedLimitId() {
		return mirrorSpeedLimitId;
	}

	public Integer getNoOfConfirmed() {
		return this.noOfConfirmed;
	}

	public int getSources() {
		return this.sources;
	}

	/**
	 * Low byte is the speed limit along the traffic, high byte the speed limit against the traffic.
	 * 
	 * @return speed limit or null
	 */
	public Short getSpeedLimit() {
		return speedLimit;
	}

	/**
	 * Takes the high byte of the packed value: for speedLimit 1330 (0x0532) the shift by 8 yields
	 * 5. Returns 0 when speedLimit is null.
	 */
	public byte getSpeedLimitAgainstTrafficId() {
		return (byte) (speedLimit != null ? speedLimit >> 8 : 0);
	}

	/**
	 * Takes the low byte through byteValue: for speedLimit 1330 this is 50, and a low byte above
	 * 127 comes back negative as a signed byte. Null gives 0.
	 */
	public byte getSpeedLimitAlongTrafficId() {
		return (byte) (speedLimit != null ? speedLimit.byteValue() : 0);
	}

	public String getText() {
		return this.text;
	}

	public int getWarningPriority() {
		return this.warningPriority;
	}

	/**
	 * Mixes the same twelve fields that equals compares, counting null as 0, so equal objects hash
	 * alike.
	 */
	@Override public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.address == null) ? 0 : this.address.hashCode());
		result = prime * result + ((this.lastConfirmed == null) ? 0 : this.lastConfirmed.hashCode());
		result = prime * result + ((this.lastNickname == null) ? 0 : this.lastNickname.hashCode());
		result = prime * result + ((this.noOfConfirmed == null) ? 0 : this.noOfConfirmed.hashCode());
		result = prime * result + this.sources;
		result = prime * result + ((this.text == null) ? 0 : this.text.hashCode());
		result = prime * result + this.warningPriority;
		result = prime * result + ((this.speedLimit == null) ? 0 : this.speedLimit.hashCode());
		result = prime * result + ((this.lastConfirmedText == null) ? 0 : this.lastConfirmedText.hashCode());
		result = prime * result + ((this.frequency == null) ? 0 : this.frequency.hashCode());
		result = prime * result + (this.lookAtSpeedLimitId == null ? 0 : this.lookAtSpeedLimitId.hashCode());
		result = prime * result + (this.mirrorSpeedLimitId == null ? 0 : this.mirrorSpeedLimitId.hashCode());

		return result;
	}

	/**
	 * Writes every field, null ones included, under the keys the chunk constructor reads.
	 */
	@Override public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("last.confirmed", this.lastConfirmed);
		chunk.put("last.nickname", this.lastNickname);
		chunk.put("warning.priority", this.warningPriority);
		chunk.put("sources", this.sources);
		chunk.put("address", this.address);
		chunk.put("confirmed#", this.noOfConfirmed);
		chunk.put("speed.limit", this.speedLimit);
		chunk.put("text", this.text);
		chunk.put("last.confirmed.text", this.lastConfirmedText);
		chunk.put("frequency", this.frequency);
		chunk.put("look.at.speed.limit.id", this.lookAtSpeedLimitId);
		chunk.put("mirror.speed.limit.id", this.mirrorSpeedLimitId);

		return chunk;
	}
}
