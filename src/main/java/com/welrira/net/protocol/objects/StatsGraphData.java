/*
 * Describes one statistics bar: a name, an optional description, a normalized float value and an
 * optional message for when no value is shown. It converts to and from a DataChunk under dotted
 * keys. equals and hashCode compare all four fields and keep their contracts consistent for the
 * edge-case float values.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class StatsGraphData implements DataChunk.Serializable {
	public final String name;
	public final String description;

	public final float normalizedValue;

	public final String noValueMessage;

	public StatsGraphData(String name, String description, float normalizedValue) {
		this.name = name;
		// Both explicit constructors reject a null name; the chunk constructor reads the name
		// without this check.
		if (name == null) {
			throw new NullPointerException();
		}
		this.description = description;
		this.normalizedValue = normalizedValue;
		// The three-argument form is the same as passing a null noValueMessage.
		this.noValueMessage = null;
	}

	public StatsGraphData(String name, String description, float normalizedValue, String noValueMessage) {
		this.name = name;
		if (name == null) {
			throw new NullPointerException();
		}
		this.description = description;
		this.normalizedValue = normalizedValue;
		this.noValueMessage = noValueMessage;
	}

	public StatsGraphData(DataChunk dc) {
		name = dc.getString("name");
		description = dc.getString("description");
		normalizedValue = dc.getFloat("normalized.value");
		noValueMessage = dc.getString("no.value.message");
	}

	public static StatsGraphData unwrap(DataChunkWrapper dcw) {
		return dcw != null ? new StatsGraphData(dcw.getDataChunk()) : null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		StatsGraphData that = (StatsGraphData) o;

		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
		if (Float.compare(that.normalizedValue, normalizedValue) != 0)
			return false;
		if (name != null ? !name.equals(that.name) : that.name != null)
			return false;
		if (description != null ? !description.equals(that.description) : that.description != null)
			return false;
		return !(noValueMessage != null ? !noValueMessage.equals(that.noValueMessage) : that.noValueMessage != null);

	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public String getNoValueMessage() {
		return noValueMessage;
	}

	public float getNormalizedValue() {
		return normalizedValue;
	}

	@Override
	public int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (description != null ? description.hashCode() : 0);
		// Because -0.0f == +0.0f is true, both zeros add 0 here, and that stays consistent with
		// equals, since unequal objects may share a hash. NaN goes through floatToIntBits, which
		// maps every NaN to one value, so NaNs that equals treats as equal also hash alike.
		result = 31 * result + (normalizedValue != +0.0f ? Float.floatToIntBits(normalizedValue) : 0);
		result = 31 * result + (noValueMessage != null ? noValueMessage.hashCode() : 0);
		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dc = new DataChunk();
		dc.put("name", name);
		dc.put("description", description);
		dc.put("normalized.value", normalizedValue);
		dc.put("no.value.message", noValueMessage);
		return dc;
	}
}
