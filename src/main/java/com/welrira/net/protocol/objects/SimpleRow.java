/*
 * Holds a required main text and an optional additional text as an immutable row value, and
 * converts it to and from a DataChunk under the keys "main.text" and "additional.text". Rows built
 * from a chunk skip the null check the explicit constructor applies, so equals and hashCode treat
 * either field as possibly null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class SimpleRow implements DataChunk.Serializable {
	public final String mainText;
	public final String additionalText;

	public SimpleRow(String mainText, String additionalText) {
		// The main text is required here; the additional text may be null.
		if (mainText == null) {
			throw new NullPointerException("mainText cannot be null");
		}
		this.mainText = mainText;
		this.additionalText = additionalText;

	}

	public SimpleRow(DataChunk dataChunk) {
		mainText = dataChunk.getString("main.text");
		additionalText = dataChunk.getString("additional.text");
	}

	/**
	 * A null wrapper yields null rather than a row, so callers can unwrap optional fields
	 * directly.
	 */
	public static SimpleRow unwrap(DataChunkWrapper dcw) {
		return dcw != null ? new SimpleRow(dcw.getDataChunk()) : null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		SimpleRow simpleRow = (SimpleRow) o;

		// Null fields are compared null-safely, so two rows whose main texts are both null count
		// as equal.
		if (mainText != null ? !mainText.equals(simpleRow.mainText) : simpleRow.mainText != null)
			return false;
		if (additionalText != null ? !additionalText.equals(simpleRow.additionalText) : simpleRow.additionalText != null)
			return false;

		return true;
	}

	public String getAdditionalText() {
		return additionalText;
	}

	public String getMainText() {
		return mainText;
	}

	@Override
	public int hashCode() {
		// For example, main text "a" (hash 97) and null additional text give 97 * 31 + 0 = 3007.
		int result = mainText != null ? mainText.hashCode() : 0;
		result = 31 * result + (additionalText != null ? additionalText.hashCode() : 0);
		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		final DataChunk result = new DataChunk();
		result.put("main.text", mainText);
		result.put("additional.text", additionalText);
		return result;
	}

}
