/*
 * Immutable pair of a code string and a boxed Long id, copied to and from a DataChunk under the
 * keys "code" and "id".
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class PlaceProviderData implements DataChunk.Serializable {

	public final String code;
	/**
	 * Boxed, so the field-wise constructor accepts null for the id.
	 */
	public final Long id;

	public PlaceProviderData(String code, Long id) {
		this.code = code;
		this.id = id;
	}

    public PlaceProviderData(DataChunk src) {
        this.code = src.getString("code");
        this.id = src.getLong("id");
    }

	public String getCode() {
		return code;
	}

	public Long getId() {
		return id;
	}

    @Override
    public DataChunk toDataChunk() {
        final DataChunk result = new DataChunk();
        result.put("id", id);
        result.put("code", code);
        return result;
    }

    /**
     * A null wrapper gives null rather than an object with empty fields.
     */
    public static PlaceProviderData unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new PlaceProviderData(wrapper.getDataChunk()) : null;
    }
}
