/*
 * Describes one lane with left and right line bytes, optional allowed and preferred direction
 * values, an optional disabled flag and display text. Optional boxed fields are written to the
 * chunk only when set, and their getters turn null into 0 or false so callers never unbox null
 * themselves.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class Lane implements DataChunk.Serializable {
	public final byte leftLine;
	public final byte rightLine;
	public final Short allowedDirections; /* directionFlags */
	public final Short preferredDirections;
	public final Boolean disabled;
	public final String text; /* text to visualize a lane */

	public Lane(byte leftLine, byte rightLine, Short allowedDirections, Short preferredDirections, Boolean disabled, String text) {
		this.leftLine = leftLine;
		this.rightLine = rightLine;
		this.allowedDirections = allowedDirections;
		this.preferredDirections = preferredDirections;
		this.disabled = disabled;
		this.text = text;
	}

	public Lane(DataChunk chunk) {
		this.leftLine = chunk.getByte("left");
		this.rightLine = chunk.getByte("right");
		this.allowedDirections = chunk.getShort("allow");
		this.preferredDirections = chunk.getShort("prefer");
		this.disabled = chunk.getBoolean("disabled");
		this.text = chunk.getString("text");
	}

	public short getAllowedDirections() {
		// A missing allowed value reads as 0.
		return allowedDirections==null ? 0 : allowedDirections;
	}

	public byte getLeftLine() {
		return leftLine;
	}

	public short getPreferredDirections() {
		return preferredDirections==null ? 0 : preferredDirections;
	}

	public byte getRightLine() {
		return rightLine;
	}

	public String getText() {
		return text;
	}

	public boolean isDisabled() {
		// Null counts as not disabled.
		return disabled!=null && disabled;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk=new DataChunk();

		chunk.put("left", leftLine);
		chunk.put("right", rightLine);
		// Each boxed field is unboxed only after its null check, since shortValue or booleanValue
		// on null would throw.
		if (allowedDirections!=null) {
			chunk.put("allow", allowedDirections.shortValue());
		}
		if (preferredDirections!=null) {
			chunk.put("prefer", preferredDirections.shortValue());
		}
		if (disabled!=null) {
			chunk.put("disabled", disabled.booleanValue());
		}
		chunk.put("text", text);

		return chunk;
	}

	@Override
	public String toString() {
		// Example: left 1, right 2, allowed 3, disabled and text "A" give Lane [|1 2|, a=3, [X],
		// <A>]; a= is always printed, p= only when set.
		StringBuffer buffer = new StringBuffer("Lane [|");

		buffer.append(leftLine);
		buffer.append(' ');
		buffer.append(rightLine);
		buffer.append("|, a=");
		buffer.append(getAllowedDirections());

		if (preferredDirections!=null) {
			buffer.append(", p=");
			buffer.append(preferredDirections);
		}

		if (isDisabled()) {
			buffer.append(", [X]");
		}

		if (text!=null) {
			buffer.append(", <");
			buffer.append(text);
			buffer.append('>');
		}

		buffer.append(']');

		return buffer.toString();
	}
}
