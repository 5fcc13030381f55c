/*
 * Holds a short hint and a full hint text, stored under keys hint and hint.full.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class ServiceGIODO implements DataChunk.Serializable {
	public final String hint;
	public final String fullHint;
	
	public ServiceGIODO(String hint, String fullHint) {
		this.hint = hint;
		this.fullHint = fullHint;
	}

	public ServiceGIODO(DataChunk dataChunk) {
		// The full hint is read from key hint.full, the same key toDataChunk writes, so the two
		// strings must stay in step.
		this(dataChunk.getString("hint"), dataChunk.getString("hint.full"));
	}

    public static ServiceGIODO unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new ServiceGIODO(wrapper.getDataChunk()) : null;
    }

    public String getFullHint() {
		return fullHint;
	}

	public String getHint() {
		return hint;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dataChunk = new DataChunk();
		dataChunk.put("hint", hint);
		dataChunk.put("hint.full", fullHint);
		return dataChunk;
	}

	@Override
	public String toString() {
		// Produces {hint=..., fullHint=...}, where the label fullHint is the field name rather
		// than the chunk key.
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("hint=");
		builder.append(hint);
		builder.append(", fullHint=");
		builder.append(fullHint);
		builder.append("}");
		return builder.toString();
	}
}
